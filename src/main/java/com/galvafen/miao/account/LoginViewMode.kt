/*
 * Empty ObservableViewModel subclass that LoginActivity obtains through viewModels.
 */
package com.galvafen.miao.account

import com.galvafen.base.ObservableViewModel

class LoginViewMode: ObservableViewModel()

/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved with it are scoped to the
 * activity.
 */
package com.galvafen.miao.user.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreAltProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}

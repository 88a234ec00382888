/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call forces the Lazy.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}

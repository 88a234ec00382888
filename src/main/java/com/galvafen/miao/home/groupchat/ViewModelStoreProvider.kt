/*
 * Exposes the ViewModelStore of a lazily resolved owner.
 */
package com.galvafen.miao.home.groupchat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading the lazy value resolves the owner on the first invocation, not at construction.
        return ownerDelegate.value.viewModelStore
    }
}

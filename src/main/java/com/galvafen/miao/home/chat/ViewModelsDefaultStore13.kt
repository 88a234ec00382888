/*
 * Returns the lazily resolved owner's ViewModelStore; the owner is resolved on the first call.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsDefaultStore13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

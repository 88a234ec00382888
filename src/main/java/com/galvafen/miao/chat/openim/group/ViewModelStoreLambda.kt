/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving it on the first call and
 * reusing it afterwards.
 */
package com.galvafen.miao.chat.openim.group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

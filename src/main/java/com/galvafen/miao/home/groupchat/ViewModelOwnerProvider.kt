/*
 * Casts each result of the producer to ViewModelStoreOwner; any other result type throws
 * ClassCastException.
 */
package com.galvafen.miao.home.groupchat

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}

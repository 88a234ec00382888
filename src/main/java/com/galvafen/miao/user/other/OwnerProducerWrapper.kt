/*
 * Delegates each call to the wrapped producer and returns whichever ViewModelStoreOwner it yields
 * at that moment.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerWrapper(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}

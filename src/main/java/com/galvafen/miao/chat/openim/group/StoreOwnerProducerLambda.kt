/*
 * Forwards each call to the wrapped producer, returning whatever ViewModelStoreOwner it yields.
 */
package com.galvafen.miao.chat.openim.group

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducerLambda(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}

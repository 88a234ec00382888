package com.galvafen.miao.user.other

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Forwards to the wrapped owner producer on every call, keeping no result of its own.
 */
class OwnerSource(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}

/*
 * Wraps an owner producer and calls it anew on each invocation, caching nothing.
 */
package com.galvafen.miao.user.mine

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerFromProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/*
 * Forwards to the owner producer on every call, so each call may yield a different owner.
 */
package com.galvafen.miao.user.mine

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerSecond(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

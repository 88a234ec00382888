/*
 * Calls the wrapped owner lambda again on each call and returns the owner it yields.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

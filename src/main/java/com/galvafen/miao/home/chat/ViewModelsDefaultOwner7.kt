/*
 * Delegates every call to the wrapped owner lambda and hands back whatever owner it produces.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsDefaultOwner7(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

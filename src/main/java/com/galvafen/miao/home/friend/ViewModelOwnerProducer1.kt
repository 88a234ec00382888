/*
 * Casts the wrapped producer's result to ViewModelStoreOwner; a null or non-owner result makes the
 * cast throw.
 */
package com.galvafen.miao.home.friend

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer1(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}

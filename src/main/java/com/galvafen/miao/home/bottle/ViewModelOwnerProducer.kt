/*
 * Wraps an owner-producing lambda as a class and returns whatever the wrapped producer yields on
 * each call.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer<T1 : ViewModelStoreOwner>(
    private val ownerProducer: () -> T1
) : () -> T1 {

    override fun invoke(): T1 {
        return ownerProducer.invoke()
    }
}

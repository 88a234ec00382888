/*
 * Supplies the CreationExtras for creating a ViewModel as a function object, choosing the first
 * available source from a fixed fallback order.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda2(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer's result is returned first. Otherwise the lazy owner is forced and
        // its default extras are used, falling back to CreationExtras.Empty.
        return extrasProducer?.invoke() ?:
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }

}

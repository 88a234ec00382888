/*
 * Supplies the CreationExtras for creating a ViewModel as a function object, choosing the first
 * available source from a fixed fallback order.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The given producer wins; otherwise the lazy owner's default extras are used if it has a
        // default factory, else Empty. The owner is resolved only when no producer exists.
        return extrasProducer?.invoke() ?:
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }

}

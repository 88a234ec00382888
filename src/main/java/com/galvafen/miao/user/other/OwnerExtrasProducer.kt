/*
 * Picks creation extras for a view model tied to a lazily resolved owner: caller extras first,
 * then the owner's defaults, else CreationExtras.Empty.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class OwnerExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Reached only without caller extras, so the lazy owner is not forced when extras are
        // supplied.
        val owner = ownerDelegate.value
        val hasDefaultExtras = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

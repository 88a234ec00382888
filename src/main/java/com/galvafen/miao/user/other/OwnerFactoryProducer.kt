/*
 * Picks the ViewModel factory for a lazily resolved owner: its own default factory when it offers
 * one, otherwise the fragment's default factory.
 */
package com.galvafen.miao.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        var factory: ViewModelProvider.Factory? = null
        // Owners that do not implement HasDefaultViewModelProviderFactory leave factory null,
        // which selects the fragment fallback.
        if (owner is HasDefaultViewModelProviderFactory)
            factory = owner.defaultViewModelProviderFactory
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}

/*
 * Resolves the ViewModel factory for a lazily obtained owner with the same rule as
 * OwnerFactoryProducer: the owner's default factory if it has one, else the fragment's.
 */
package com.galvafen.miao.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerFactoryProvider(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner on the first invoke; later calls reuse that owner.
        val owner = ownerDelegate.value
        var factory: ViewModelProvider.Factory? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner.defaultViewModelProviderFactory
        }
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}

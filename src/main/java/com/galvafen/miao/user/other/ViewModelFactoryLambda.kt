/*
 * Chooses the ViewModelProvider.Factory used to create view models and exposes that choice as a
 * function object.
 */
package com.galvafen.miao.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the lazy owner's default factory when the owner implements
        // HasDefaultViewModelProviderFactory. Otherwise it falls back to the fragment's own
        // default factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}

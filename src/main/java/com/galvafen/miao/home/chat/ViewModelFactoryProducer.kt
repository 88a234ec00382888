/*
 * Picks the ViewModelProvider.Factory for a lazily created view model. It prefers the owner's
 * default factory and otherwise uses the fragment's own default factory.
 */
package com.galvafen.miao.home.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            // Owners without default factory support, such as a bare ViewModelStoreOwner, fall
            // back to the fragment.
            fragment.defaultViewModelProviderFactory
        }
    }
}

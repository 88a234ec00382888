/*
 * Supplies the factory for the fragment's view models by resolving the lazy store owner. If that
 * owner has a default factory, that factory is used; otherwise the fragment's own default factory
 * is used.
 */
package com.galvafen.miao.home.friend

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FriendFragmentViewModelFactoryProvider(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here creates the owner on first use.
        val storeOwner = ownerDelegate.value
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }
}

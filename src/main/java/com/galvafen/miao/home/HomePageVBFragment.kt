/*
 * Base home card page that builds its content with a view-binding inflater attached directly to
 * the fragment's FrameLayout, passes the new binding to onBindingCreated, and clears the binding
 * when the view is destroyed.
 */
package com.galvafen.miao.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class HomePageVBFragment<T : CardData, VB: ViewBinding>(val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB) : HomePageFragment<T>() {

    var binding: VB? = null

    final override fun inflateView() {
        val parent: FrameLayout = view as? FrameLayout ?: return
        binding = bindingInflater(layoutInflater, parent, true)
        binding?.let { onBindingCreated(it) }
    }

    open fun onBindingCreated(binding: VB) {

    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

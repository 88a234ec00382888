/*
 * Base home card page that inflates a data-binding layout by id into the fragment's FrameLayout,
 * ties the binding to the view lifecycle, and drops it when the view is destroyed; vb returns the
 * same binding cast to VB.
 */
package com.galvafen.miao.home

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

abstract class HomePageDBFragment<T : CardData, VB: ViewBinding>(val layoutRes: Int) : HomePageFragment<T>() {

    var binding: ViewDataBinding? = null

    @Suppress("UNCHECKED_CAST")
    val vb: VB?
        get() = binding as VB?

    final override fun inflateView() {
        val parent = view as? FrameLayout ?: return
        val viewRef: View = layoutInflater.inflate(layoutRes, parent, false)
        binding = DataBindingUtil.bind<ViewDataBinding>(viewRef)
        binding?.let {
            // Lets LiveData used in the layout follow the view rather than the fragment.
            it.lifecycleOwner = viewLifecycleOwner
        }
        parent.addView(viewRef)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

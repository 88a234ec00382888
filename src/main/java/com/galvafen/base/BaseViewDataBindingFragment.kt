/*
 * Fragment base that inflates a data-binding layout by id, binds it to the view's lifecycle and
 * clears it in onDestroyView.
 */
package com.galvafen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewDataBindingFragment<VB : ViewDataBinding>(private val layoutId: Int) : BaseFragment() {
    private var _binding: ViewDataBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        // Observers in the layout follow the view's lifecycle, not the fragment's, so they stop
        // when the view is destroyed.
        _binding?.lifecycleOwner = viewLifecycleOwner
        return _binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("UNCHECKED_CAST")
    val binding: VB? get() = _binding as VB?
}

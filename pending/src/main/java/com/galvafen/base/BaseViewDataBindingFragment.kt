package com.galvafen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewDataBindingFragment<VB : ViewDataBinding>(private val layoutId: Int) : BaseFragment() {
    private var binding: ViewDataBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        // Binds LiveData observation to the view's lifecycle, not the fragment's.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    fun getBinding() = binding
}

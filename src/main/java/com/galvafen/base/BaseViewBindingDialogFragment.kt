/*
 * Dialog fragment base that inflates a view binding in onCreateView and keeps it only while the
 * view exists. onViewCreated passes the same binding to onBindingCreated and onViewBindingCreated,
 * then calls onInitData and onInitView.
 */
package com.galvafen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingDialogFragment<VB : ViewBinding>(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) :
    BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so no old view tree is held after the view
     * is gone.
     */
    private var _binding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB? get() = _binding as VB?

    open fun onInitView() {}

    open fun onInitData() {}

    open fun onBindingCreated(binding: ViewBinding) {}

    open fun onViewBindingCreated(binding: VB) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            onBindingCreated(it)
            onViewBindingCreated(it)
        }
        // Data set-up runs before view set-up here, the reverse of the activity bases.
        onInitData()
        onInitView()
    }
}

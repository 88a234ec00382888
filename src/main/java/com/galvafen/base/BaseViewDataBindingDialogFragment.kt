/*
 * Dialog fragment base that inflates a data-binding layout from layoutResId, ties it to the view's
 * lifecycle and drops it when the view is destroyed.
 */
package com.galvafen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewDataBindingDialogFragment<VB : ViewDataBinding> : BaseDialogFragment() {

    private var binding: ViewDataBinding? = null

    /** Layout resource inflated for this dialog; subclasses supply their own. */
    protected open val layoutResId: Int = 0

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate<VB>(inflater, layoutResId, container, false)
        // Binding to the view's lifecycle stops layout observers updating after the view is
        // destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view tree after its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

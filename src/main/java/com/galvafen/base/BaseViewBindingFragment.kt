/*
 * Fragment base that inflates a view binding in a final onCreateView, keeps it until
 * onDestroyView, and in onViewCreated passes it to onBindingCreated and then onViewBindingCreated.
 */
package com.galvafen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding>(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) :
    BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the destroyed view tree.
     */
    private var _binding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB? get() = _binding as VB?

    open fun onBindingCreated(binding: ViewBinding) { }

    open fun onViewBindingCreated(binding: VB) { }

    final override fun onCreateView(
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
    }
}

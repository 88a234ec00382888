/*
 * Holder that stores a typed view binding and forwards each bind to an optional untyped callback.
 */
package com.galvafen.views.recycleview

import androidx.viewbinding.ViewBinding

open class ViewBindingHolder<T : Any, VB : ViewBinding> constructor(
    binding: ViewBinding,
    private val binder: ((item: Any?, binding: ViewBinding) -> Unit)? = null,
) : BindViewHolder<T>(binding.root) {
    /**
     * This cast is unchecked because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB = binding as VB
    override fun bind(item: T) {
        // With no binder, bind does nothing.
        binder?.invoke(item, binding)
    }

}

/*
 * Base adapter that turns a binding inflater and an optional binder into the holder factory
 * BinderAdapter expects. Subclasses then supply only a diff callback and a binding type.
 */
package com.galvafen.views.recycleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

open class ViewBindingAdapter<T : Any, VB : ViewBinding> constructor(
    diffCallback: DiffUtil.ItemCallback<T>,
    binder: ((item: T, binding: VB) -> Unit)? = null,
    bindingInflater: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB,
) : BinderAdapter<T>(
    diffCallback,
    { parent ->
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        /**
         * Passing false leaves attaching the row to the RecyclerView.
         */
        val binding = bindingInflater.invoke(inflater, parent, false)
        /**
         * Wraps the typed binder in the holder's untyped form. The casts are unchecked and rely on
         * the holder passing its own item and binding.
         */
        @Suppress("UNCHECKED_CAST")
        ViewBindingHolder<T, VB>(binding, binder?.let { b -> { item, vb -> b(item as T, vb as VB) } })
    })

/*
 * Paging adapter whose item diffing comes from the supplied callback. It builds view-binding
 * holders from the inflater and binds each loaded item through the optional binder.
 */
package com.galvafen.views.recycleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

class VBPagerAdapter<T : Any, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val binder: ((item: T, binding: VB) -> Unit)?,
    private val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB,
) : PagingDataAdapter<T, ViewBindingHolder<T, VB>>(diffCallback) {
    override fun onBindViewHolder(holder: ViewBindingHolder<T, VB>, position: Int) {
        // getItem returns null for placeholders that are not yet loaded, and those rows are not
        // bound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<T, VB> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to the RecyclerView, which adds the view itself.
        val binding = bindingInflater.invoke(inflater, parent, false)
        @Suppress("UNCHECKED_CAST")
        return ViewBindingHolder<T, VB>(binding, binder?.let { b -> { item, vb -> b(item as T, vb as VB) } })
    }
}

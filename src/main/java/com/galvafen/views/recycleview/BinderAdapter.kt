/*
 * Drives a RecyclerView from lists that AsyncListDiffer diffs in the background, with every
 * position using the holder that holderCreator makes. submitList hands the list to the differ, and
 * both the item count and binding read its currentList.
 */
package com.galvafen.views.recycleview

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class BinderAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>, val holderCreator: (ViewGroup) -> BindViewHolder<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first access, so the differ exists as soon as any method touches it.
     */
    val differ = lazy {
        AsyncListDiffer(this@BinderAdapter, diffCallback)
    }

    fun submitList(list: List<T>) {
        differ.value.submitList(list,null)
    }

    override fun getItemCount(): Int {
        return differ.value.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only if holderCreator returns holders for T; otherwise bind fails at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        val holder = holder as BindViewHolder<T>
        holder.bind(differ.value.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return holderCreator.invoke(parent)
    }

}

/*
 * ListAdapter base whose rows hold a ViewBinding: subclasses supply createBinding to inflate a row
 * and bindModel to fill it with the item at a position. The DiffUtil callback passed in lets
 * submitList compute item changes. Both RecyclerView hooks are final, so every holder is a
 * BaseBindingViewHolder carrying the subclass's binding type.
 */
package com.galvafen.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingListAdapter<T, DB : ViewBinding>(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(callback) {

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the final onCreateViewHolder below is the only source of holders.
        @Suppress("UNCHECKED_CAST")
        holder as BaseBindingViewHolder<DB>
        bindModel(holder.binding, position, getItem(position))
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row uses the same binding type.
        return BaseBindingViewHolder(createBinding(inflater, parent))
    }

    /**
     * Given the row's binding and item.
     */
    abstract fun bindModel(
        binding: DB,
        position: Int,
        item: T
    )
    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DB

    class BaseBindingViewHolder<DB : ViewBinding>(
        val binding: DB
    ) : RecyclerView.ViewHolder(binding.root)
}

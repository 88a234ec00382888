/*
 * ListAdapter whose list changes are diffed by AsyncDifferConfig, off the main thread, with equals
 * used for both checks. Items arrive through submitList; createBinding builds each row and
 * onBindItem fills it.
 */
package com.galvafen.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingListAdapter<T, DB : ViewDataBinding> protected constructor() :
    ListAdapter<T, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(equalityItemCallback<T>()).build()) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding

    abstract fun onBindItem(binding: DB, item: T, position: Int)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseDataBindingViewHolder<DB>
        // Reads from the differ's current list, which changes only after a submitted diff has
        // finished.
        val item = getItem(position)
        onBindItem(holder.binding as DB, item, position)
        // Applies pending binding changes at once so the row has its data before layout.
        holder.binding.executePendingBindings()
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingViewHolder<DB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BaseDataBindingViewHolder<DB>(binding)
    }

    class BaseDataBindingViewHolder<DB : ViewDataBinding>(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/**
 * Both checks use equals, so an item that changes but stays equal is not redrawn, and an edited
 * item counts as removed and inserted. Example: a data class Item(id=1, name="a") renamed to "b"
 * gives areItemsTheSame false, so the row is removed and a new one inserted instead of being
 * updated in place.
 */
private fun <T> equalityItemCallback(): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}

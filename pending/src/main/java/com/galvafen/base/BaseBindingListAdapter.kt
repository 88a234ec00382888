package com.galvafen.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingListAdapter<T, DB : ViewBinding>(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(callback) {

    /**
     * Every holder comes from onCreateViewHolder, so the cast always holds.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseBindingViewHolder<*>
        bindItem(holder.binding, position, getItem(position))
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BaseBindingViewHolder(createBinding(inflater, parent))
    }

    /**
     * Given the raw ViewBinding and item, so implementations cast to their own binding and item
     * types.
     */
    abstract fun bindItem(
        binding: ViewBinding,
        position: Int,
        item: Any?
    )
    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding

    /**
     * Holds the binding so that bind calls can reach its views again without looking them up.
     */
    class BaseBindingViewHolder<DB : ViewBinding>(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

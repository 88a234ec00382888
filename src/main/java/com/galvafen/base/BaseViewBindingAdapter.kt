/*
 * RecyclerView adapter over a list that is passed in or made empty. createBinding builds a typed
 * view-binding holder per row, and onBindViewHolder hands that binding, the position and
 * list[position] to onBindItem.
 */
package com.galvafen.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The passed list is kept as the same object, so callers' changes show once they send a notify
 * call.
 */
abstract class BaseViewBindingAdapter<T, DB : ViewBinding>(val list: MutableList<T> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): DB

    /**
     * item is list[position] and is never looked up out of range here.
     */
    abstract fun onBindItem(binding: DB, position: Int, item: T)

    final override fun getItemCount() = list.size

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewBindingViewHolder<DB>
        val item = list[position]
        onBindItem(holder.binding, position, item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BaseViewBindingViewHolder(binding)
    }

    /**
     * Holds the binding as DB itself, so no cast is needed when binding.
     */
    class BaseViewBindingViewHolder<DB : ViewBinding>(val binding: DB) :
        RecyclerView.ViewHolder(binding.root)
}

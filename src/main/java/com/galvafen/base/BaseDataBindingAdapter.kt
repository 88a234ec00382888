/*
 * RecyclerView adapter over a mutable list that makes one data-binding holder per row and passes
 * each row's binding, item and position to the subclass. Subclasses supply createBinding and
 * onBindItem.
 */
package com.galvafen.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingAdapter<T, DB : ViewDataBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly; the adapter sends no change notices, so a notify call
     * must follow or rows and data drift apart.
     */
    val items = mutableListOf<T>()

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding

    abstract fun onBindItem(binding: DB, item: T, position: Int)

    final override fun getItemCount() = items.size

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseDataBindingViewHolder<DB>
        val item = items[position]
        // The cast to DB is unchecked, so a createBinding returning another type fails only inside
        // onBindItem.
        onBindItem(holder.binding as DB, item, position)
        // Applies the new values now, so the row is measured with its data rather than on the next
        // frame.
        holder.binding.executePendingBindings()
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BaseDataBindingViewHolder<DB>(binding)
    }

    class BaseDataBindingViewHolder<DB : ViewDataBinding>(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Adapter over a plain, replaceable list with no diffing. Each view holder is built from the given
 * binding inflater and binds its row through the optional binder.
 */
package com.galvafen.views.recycleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class SimpleViewBindingAdapter<T : Any, VB : ViewBinding>(
    private val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB,
    private val binder: ((item: T, binding: VB) -> Unit)?
) : RecyclerView.Adapter<BindViewHolder<T>>() {
    /**
     * Assigning a new list sends no notification, so rows update only after a notify call made
     * elsewhere.
     */
    var items: List<T> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindViewHolder<T>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder<T> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = bindingInflater.invoke(inflater, parent, false)

        // The typed binder is adapted to the holder's untyped signature. The casts hold because
        // the holder passes only its own item and binding.
        @Suppress("UNCHECKED_CAST")
        return ViewBindingHolder<T, VB>(binding, binder?.let { b -> { item, vb -> b(item as T, vb as VB) } })
    }

}

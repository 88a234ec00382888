/*
 * Adapter showing at most one item, present only while that item is non-null. setItem replaces the
 * item and sends the matching insert, remove or change notice for position 0.
 */
package com.galvafen.views.recycleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class SingleVBAdapter<T : Any, VB : ViewBinding>(
    item: T?,
    private val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB,
    private val binder: ((item: T, binding: VB) -> Unit)?
) : RecyclerView.Adapter<ViewBindingHolder<T, VB>>() {
    /**
     * The row count follows this field: 0 when null, otherwise 1.
     */
    private var item: T? = item
    var extra: Any? = null

    fun setItem(item: T?) {
        // Null to null changes nothing and sends no notice.
        if (this.item == null && item == null) {
            return
        }
        // This must be read before the field is overwritten. Null to X inserts row 0, X to null
        // removes it, and X to Y changes it.
        val isInsert = this.item == null

        this.item = item
        if (isInsert) {
            notifyItemInserted(0)
        } else if (item == null) {
            notifyItemRemoved(0)
        } else {
            notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int {
        return if (item == null) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<T, VB>, position: Int) {
        // Binds nothing when the item is null.
        item?.let {
            holder.bind(it)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<T, VB> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = bindingInflater.invoke(inflater, parent, false)

        @Suppress("UNCHECKED_CAST")
        return ViewBindingHolder<T, VB>(binding, binder?.let { b -> { item, vb -> b(item as T, vb as VB) } })
    }

}

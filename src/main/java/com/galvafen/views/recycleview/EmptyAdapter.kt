/*
 * Supplies one empty-state row, inflated from view_empty, while hasEmptyItem is set, and no rows
 * otherwise.
 */
package com.galvafen.views.recycleview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.views.R

class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers that flip this flag must send the matching notify, as the listener does on removal.
     */
    internal var hasEmptyItem = false

    override fun getItemCount(): Int {
        return if (hasEmptyItem) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val emptyView = parent.inflateView(R.layout.view_empty)
        return SimpleViewHolder(emptyView)
    }


}

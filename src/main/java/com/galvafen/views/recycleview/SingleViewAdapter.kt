/*
 * Adapter that shows one row inflated from a fixed layout and lets the caller set up that row's
 * view on each bind.
 */
package com.galvafen.views.recycleview

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView

class SingleViewAdapter(
    @LayoutRes private val layoutId: Int,
    private val itemViewCallback: ((view: View) -> Unit)?
) : RecyclerView.Adapter<SimpleViewHolder>() {
    /**
     * Constant true, so getItemCount returns 1.
     */
    private val enabled = true

    override fun getItemCount(): Int {
        return if (!enabled) 0 else 1
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // The callback runs on every bind, not once after inflation, so it can run again on the
        // same holder.
        itemViewCallback?.invoke(holder.itemView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view = parent.inflateView(layoutId)
        return SimpleViewHolder(view)
    }

}

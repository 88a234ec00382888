/*
 * Binds VipPriceBeanWithSelect items from an AsyncListDiffer into one fixed layout for a
 * RecyclerView. Callers push new lists through diff.value, and the differ posts the item changes
 * to this adapter. Each bind fills the title, description and price text, copies the item's
 * selected flag onto the row and its text views, and sends row clicks to the optional listener.
 */
package com.galvafen.miao.user.vip

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galvafen.base.inflateView
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.views.recycleview.SimpleViewHolder

class VipItemAdapter(
    @LayoutRes private val layoutId: Int,
    private val itemClickListener: ((VipPriceBeanWithSelect, Int) -> Unit)? = null
) : Adapter<ViewHolder>() {
    /**
     * lazy waits to build the differ until its first use; getItemCount reads it the same way.
     */
    val diff = lazy { AsyncListDiffer(this, VipPriceBeanWithSelect.diff) }

    override fun getItemCount() = diff.value.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as SimpleViewHolder).itemView.run {
            // A position past the current list returns without binding.
            val data = diff.value.currentList.getOrNull(position) ?: return
            findViewById<TextView>(R.id.tv_title)?.text = data.bean.display
            findViewById<TextView>(R.id.tv_desc)?.text = data.bean.displayRate
            findViewById<TextView>(R.id.tv_price)?.text =
                RWrapper.formattedString(R.string.money_with_flag, data.bean.getShowActualPrice()).toSpanned()
            // Setting selected on the row and each text view lets the layout's state selectors
            // restyle a chosen item.
            setSelected(data.selected)
            findViewById<TextView>(R.id.tv_title)?.setSelected(data.selected)
            findViewById<TextView>(R.id.tv_desc)?.setSelected(data.selected)
            findViewById<TextView>(R.id.tv_price)?.setSelected(data.selected)
            setOnDelayClick {
                // The position is the one captured at bind time.
                itemClickListener?.invoke(data, position)
            }
        }
    }

    /**
     * Every view type inflates the same layoutId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SimpleViewHolder(parent.inflateView(layoutId))
}

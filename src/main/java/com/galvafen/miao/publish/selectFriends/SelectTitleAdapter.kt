/*
 * Shows a single optional title row: a TextView with the title text and, if given, an icon at its
 * end. `visible` drives `getItemCount`, so the count is always 1 or 0. `showTitle` and `hideTitle`
 * send an insert or remove event for position 0, but only when the flag actually changes.
 */
package com.galvafen.miao.publish.selectFriends

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.R
import com.galvafen.base.inflateView
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.recycleview.SimpleViewHolder

open class SelectTitleAdapter(
    private val title: String?,
    private val icon: Drawable?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Writing this field directly changes `getItemCount` without sending an insert or remove
     * notification.
     */
    var visible: Boolean = true

    override fun getItemCount(): Int = if (visible) 1 else 0

    fun showTitle() {
        if (!visible) {
            visible = true
            notifyItemInserted(0)
        }
    }

    fun hideTitle() {
        if (visible) {
            visible = false
            notifyItemRemoved(0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimpleViewHolder).itemView.apply {
            (this as? TextView)?.let { tv ->
                tv.text = title
                // The bounds come from the intrinsic size because `setCompoundDrawables` uses the
                // bounds as given. When `icon` is null, the view keeps whatever compound drawables
                // it already had.
                icon?.let { d ->
                    d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                    tv.compoundDrawablePadding = RWrapper.getDimensionPixelSize(R.dimen.dp_2)
                    tv.setCompoundDrawables(null, null, d, null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleViewHolder(parent.inflateView(com.galvafen.miao.R.layout.view_select_friend_title))
}

/*
 * Opens the fragment's more menu for a long-pressed comment.
 */
package com.galvafen.miao.home.bottle

import android.view.View
import com.galvafen.maozhua.api.bean.CommentBean

class CommentLongClickListener(
    val holder: CommentViewHolder,
    val item: CommentBean,
    val type: Int
) : View.OnLongClickListener {


    override fun onLongClick(v: View?): Boolean {
        if (type == 0) {
            holder.fragment.showMoreMenu(item)
            // False leaves the long press unconsumed, so further view handling can follow.
            return false
        }
        holder.fragment.showMoreMenu(item)
        return true
    }

}

/*
 * An adapter with zero items. onCreateViewHolder would inflate item_comment_header, but with a
 * count of 0 RecyclerView never asks for a row.
 */
package com.galvafen.miao.home.bottle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.miao.R
import com.galvafen.views.recycleview.SimpleViewHolder

class CommentEmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SimpleViewHolder(parent.inflateView(R.layout.item_comment_header))
    }

}

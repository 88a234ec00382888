/*
 * Supplies a single header row above a paged comment list, binding the work content and an
 * empty-state image. It listens to the paging adapter's load states, recomputes isEndOfList on
 * each event and rebinds row 0 only when that flag flips; complainListener and workContentParams
 * are read at bind time.
 */
package com.galvafen.miao.home.bottle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.miao.R
import com.galvafen.miao.components.WorkContentParams
import com.galvafen.miao.components.WorkContentView
import com.galvafen.views.recycleview.BaseVBPagerAdapter
import com.galvafen.views.recycleview.SimpleViewHolder

class CommentHeaderAdapter(pagingDataAdapter: BaseVBPagerAdapter<*, *>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isEndOfList = false
    val pagingAdapter: PagingDataAdapter<*,*> = pagingDataAdapter

    init {
        pagingAdapter.addLoadStateListener { states ->
            val previous = isEndOfList
            // True only for a finished empty list: 0 items, refresh not Loading and append
            // endOfPaginationReached gives true, while any item or a running refresh gives false.
            isEndOfList = pagingAdapter.itemCount == 0 &&
                    states.refresh !is LoadState.Loading &&
                    states.append.endOfPaginationReached
            // Comparing with the previous value avoids rebinding the header on every load-state
            // event.
            if (previous != isEndOfList) {
                notifyItemChanged(0)
            }
        }
    }


    var complainListener: ((View) -> Unit)? = null

    var workContentParams: WorkContentParams? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as SimpleViewHolder)) {
            itemView.findViewById<WorkContentView>(R.id.work_content_view)?.run {
                // With null params bindContent is not called for this bind.
                workContentParams?.run {
                    bindContent(this)
                }
                onClickComplainListener = {
                    complainListener?.invoke(it)
                }
            }
            itemView.findViewById<ImageView>(R.id.iv_empty)?.run {
                visibility = if (this@CommentHeaderAdapter.isEndOfList) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SimpleViewHolder(
            parent.inflateView(R.layout.item_comment_header)
        )

    override fun getItemCount(): Int = 1
}

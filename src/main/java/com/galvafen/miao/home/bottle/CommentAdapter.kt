/*
 * Pages CommentBean items into a RecyclerView and picks each view type from the comment's flags.
 * Ad entries get a small banner layout that loads a banner ad when bound, and every other type
 * uses CommentViewHolder with the owning fragment.
 */
package com.galvafen.miao.home.bottle

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.databinding.LayoutBannerAdSmallBinding
import com.galvafen.miao.home.HomeBannerAd
import com.galvafen.views.recycleview.BindViewHolder
import com.galvafen.views.recycleview.ViewBindingHolder

class CommentAdapter(private val fragment: CommentListFragment) :
    PagingDataAdapter<CommentBean, RecyclerView.ViewHolder>(CommentBean.diffCallback) {
    override fun getItemViewType(position: Int): Int {
        // Flags are checked in order, so an item with several flags gets the first match; for
        // example, text-or-reply wins over ad. Null placeholder items map to 0.
        return getItem(position)?.run {
            when {
                isTextOrReply -> 1
                isEmoticon -> 2
                isLike -> 3
                isAd -> 4
                else -> 0
            }
        } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindViewHolder<CommentBean>)
        // Paging gives null for placeholders. Those are skipped, and the holder keeps what it
        // showed before.
        getItem(position)?.let {
            holder.bind(it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                val binding = LayoutBannerAdSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // The lambda runs on each bind and casts parent.context to Activity, so the list
                // must sit inside an Activity.
                ViewBindingHolder<CommentBean, LayoutBannerAdSmallBinding>(binding) { _, vb ->
                    HomeBannerAd.loadBannerAd(
                        parent.context as Activity,
                        binding.root as ViewGroup,
                        "YOUR_BANNER_AD_SLOT_ID",
                        0
                    )
                }
            }
            else -> CommentViewHolder(fragment, parent)
        }

    }
}

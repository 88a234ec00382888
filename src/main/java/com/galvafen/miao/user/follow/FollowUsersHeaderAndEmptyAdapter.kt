/*
 * A single-row adapter that shows a title, an optional gap and an optional empty-state view above
 * a follow list. The first constructor watches the pager adapter's load states. It marks the list
 * empty once the source refresh has finished, the end of pagination has been reached and the pager
 * holds no items, then rebinds row 0. The second constructor never watches load states, so empty
 * stays false unless a caller sets it, and emptyTextResId is 0.
 */
package com.galvafen.miao.user.follow

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.miao.databinding.ViewFriendsTitleAndEmptyBinding
import com.galvafen.views.recycleview.ViewBindingHolder

class FollowUsersHeaderAndEmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val titleResId: Int

    val emptyTextResId: Int


    var empty = false


    var showGap = false

    constructor(
        pagerAdapter: FollowUserPagerAdapter, titleResId: Int, @StringRes emptyTextResId: Int,
    ) : super() {
        this.titleResId = titleResId
        this.emptyTextResId = emptyTextResId

        pagerAdapter.addLoadStateListener { loadState ->
            val change =
                loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && pagerAdapter.itemCount < 1
            // Rebinding happens only when the flag flips, so repeated load-state events with the
            // same outcome cause no extra redraws.
            if (empty != change) {
                empty = change
                Log.d(TAG, "empty called $change")
                notifyItemChanged(0)
            }
        }
    }


    constructor(@StringRes titleResId: Int, showGap: Boolean) : super() {
        this.titleResId = titleResId
        emptyTextResId = 0
        this.showGap = showGap
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewBindingHolder<Any, ViewFriendsTitleAndEmptyBinding>(
            ViewFriendsTitleAndEmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewBindingHolder<*, ViewFriendsTitleAndEmptyBinding>
        val binding = holder.binding
        binding.tvTitle.setText(titleResId)
        if (empty) {
            // The text is set only when empty, because emptyTextResId can be 0, which is not a
            // valid string resource.
            binding.viewEmpty.tvEmpty.setText(emptyTextResId)
        }
        binding.vGap.isGone = !showGap
        binding.viewEmpty.root.isGone = !empty
    }

    /**
     * There is always exactly one row, so row 0 is the only row ever rebound.
     */
    override fun getItemCount() = 1

    companion object {
        private const val TAG = "FollowUserPagerAdapter"
    }

}

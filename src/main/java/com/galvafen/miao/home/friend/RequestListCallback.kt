/*
 * When a refresh value arrives for this fragment's tab and nothing is loading, it shows the
 * refresh spinner and collects a newly built paged list into the fragment.
 */
package com.galvafen.miao.home.friend

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.miao.base.logFriendMessage
import com.galvafen.miao.databinding.FragmentFriendBinding

class RequestListCallback(private val friendFragment: FriendFragment) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        (friendFragment.type.data.toString() + " 回调拉取").logFriendMessage()
        // A null value, or another tab's value, is ignored.
        if (value != null && value == friendFragment.type.data) {
            // A load already in progress makes this call a no-op.
            if (!friendFragment.friendViewModel.loading) {
                (friendFragment.binding as FragmentFriendBinding?)?.listLayout?.refreshLayout?.isRefreshing = true
                val viewModel = friendFragment.friendViewModel
                // Builds a fresh Pager of 20-item pages from FollowMePager, cached in the
                // ViewModel scope, and feeds the pages to onPagingData.
                friendFragment.collectLatestFragmentFlow(
                    Pager(
                        config = PagingConfig(pageSize = 20),
                        pagingSourceFactory = FollowMePager(
                            viewModel,
                            friendFragment.type
                        )
                    ).flow
                        .cachedIn(viewModel.viewModelScope),
                    friendFragment::onPagingData
                )
            }
        }
    }
}

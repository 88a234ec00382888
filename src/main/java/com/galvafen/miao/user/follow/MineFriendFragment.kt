/*
 * Shows the user's mutual friends and one-way follows as two paged sections in one list, with an
 * action sheet for each user. Both paging flows come from a FollowCardViewModel shared with the
 * parent fragment or activity. They are collected in onViewCreated and fed to two adapters stacked
 * by a ConcatAdapter. A swipe refresh reloads both adapters, but the spinner follows only the
 * second one's refresh state. Picking a sheet action runs the matching view-model call under a
 * loading indicator and, on success, refreshes the friends section and the totals.
 */
package com.galvafen.miao.user.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.R as BaseR
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.R
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.databinding.RefreshListPageBinding
import com.galvafen.views.DialogWrapper
import com.galvafen.views.recycleview.PagerFooterAdapter

class MineFriendFragment : BaseViewDataBindingFragment<RefreshListPageBinding>(R.layout.refresh_list_page) {
    /**
     * Scoped to the parent fragment when there is one, otherwise to the hosting activity, so
     * fragments using the same owner share one instance and its flows.
     */
    private val followCardViewModel: FollowCardViewModel by viewModels(
        ownerProducer = {
            parentFragment ?: activity ?: this@MineFriendFragment
        }
    )

    /**
     * Copied into each adapter when that adapter is first created lazily, so assign it before the
     * view is created; a later assignment does not reach adapters that already exist.
     */
    var onClickFriend: (FollowUserBean) -> Unit = { }

    private val friendsAdapter: FollowUserPagerAdapter by lazy {
        FollowUserPagerAdapter().apply {
            onClickMore = { showMoreDialog(it) }
            onClickItem = onClickFriend
        }
    }
    /**
     * Holds followed users who are not mutual friends; the refresh spinner and the bottom footer
     * both track this adapter.
     */
    private val mineFocusAdapter: FollowUserPagerAdapter by lazy {
        FollowUserPagerAdapter().apply {
            onClickMore = { showMoreDialog(it) }
            onClickItem = onClickFriend
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors start before the binding check below, so paging data is still submitted
        // if the view setup returns early.
        collectFragmentFlow(followCardViewModel.mutualFriends) { pager ->
            friendsAdapter.submitData(pager)
        }

        collectFragmentFlow(followCardViewModel.noMutualFriends) { pager ->
            mineFocusAdapter.submitData(pager)
        }

        val binding = binding ?: return

        // 我的朋友列表
        binding.run {
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                // The order sets the screen: friends header or empty hint, friends, follow header,
                // follows, then a footer tied to the follows adapter and given the "none" hint as
                // its empty text.
                adapter = ConcatAdapter(
                    FollowUsersHeaderAndEmptyAdapter(friendsAdapter, R.string.follow_mine_friend, R.string.follow_no_friends),
                    friendsAdapter,
                    FollowUsersHeaderAndEmptyAdapter(R.string.follow_mine_focus, true),
                    mineFocusAdapter,
                    PagerFooterAdapter(mineFocusAdapter, emptyHint = RWrapper.getString(R.string.follow_none_hone))
                )
            }

            val paddingLeft = RWrapper.getDimen(BaseR.dimen.dp_16)
            val paddingTop = RWrapper.getDimen(BaseR.dimen.dp_12)
            val paddingRight = RWrapper.getDimen(BaseR.dimen.dp_16)
            val paddingBottom = RWrapper.getDimen(BaseR.dimen.dp_24)

            refreshLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            refreshLayout.setBackgroundColor(RWrapper.getColor(BaseR.color.theme_6))

            // Only the follows section drives the spinner, so the spinner can stop while the
            // friends section is still loading.
            mineFocusAdapter.addLoadStateListener {
                refreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
            refreshLayout.setOnRefreshListener {
                friendsAdapter.refresh()
                mineFocusAdapter.refresh()
            }
        }
    }

    private fun showMoreDialog(bean: FollowUserBean) {
        DialogWrapper.instance.apply {
            showBottomItems(
                requireActivity(),
                followCardViewModel.buildBottomItems(bean, true)
            ) {
                handleClickEvent(it, bean)
            }
        }
    }

    private fun handleClickEvent(action: Any?, bean: FollowUserBean) {
        // Actions are the values built by buildBottomItems and are matched as strings; null or
        // unknown values do nothing.
        when (action) {
            "cancelFollow" -> {
                lifecycleScope.launchWithLoading {
                    val result = followCardViewModel.changeFollow(bean)
                    // On success only the friends section is reloaded, along with the totals; the
                    // follows section keeps its loaded pages.
                    if (result) {
                        friendsAdapter.refresh()
                        followCardViewModel.loadTotal()
                    }
                }
            }

            "black" -> {
                lifecycleScope.launchWithLoading {
                    followCardViewModel.blackFriend(bean).let {
                        if (it) {
                            ToastWrapper.show(RWrapper.getString(R.string.black_success))
                            friendsAdapter.refresh()
                            followCardViewModel.loadTotal()
                        }
                    }
                }
            }

            "report" -> {// 需要投诉的参数对话框，原样请求
                // Nothing is refreshed after a complaint; the only feedback is a toast when the
                // call reports success.
                ComplainDialogView.showDialog(requireActivity(), "") { dict ->
                    lifecycleScope.launchWithLoading {
                        followCardViewModel.complainFollowUser(dict, bean).let {
                            if (it) {
                                ToastWrapper.show(RWrapper.getString(R.string.complain_success))
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    companion object
}

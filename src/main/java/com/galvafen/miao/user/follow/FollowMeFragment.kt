/*
 * Shows a swipe-to-refresh paged list of users who follow the current user, with a header, the
 * user rows and a paging footer stacked in one list. Row actions (follow, unfollow, block, report)
 * run ViewModel suspend calls under a loading indicator. All of them except report then refresh
 * the list and reload totals when the call succeeds. The rows come from the ViewModel's pager
 * flow, and the adapter's load state drives the refresh spinner.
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
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.R
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.databinding.RefreshListPageBinding
import com.galvafen.views.DialogWrapper
import com.galvafen.views.recycleview.PagerFooterAdapter

class FollowMeFragment :
	BaseViewDataBindingFragment<RefreshListPageBinding>(R.layout.refresh_list_page) {

	/**
	 * This is read once, when the adapter is first built, so it must be set before onViewCreated
	 * runs; a later assignment never reaches the adapter.
	 */
	var onClickFriend: (FollowUserBean) -> Unit = {}

	// Shared with the parent fragment, or the activity when there is no parent
	private val vm by viewModels<FollowCardViewModel>(ownerProducer = {
		parentFragment ?: activity ?: this
	})
	private val userAdapter: FollowUserPagerAdapter by lazy {
		FollowUserPagerAdapter().apply {
			showRank = true
			showFollowButton = true
			//点击关注、已互关
			onClickFollow = listener@{ userBean ->
				if (userBean.isMutual) return@listener
				lifecycleScope.launchWithLoading {
					// The list and totals reload only when the change succeeds; a false result
					// leaves the list as it is.
					if (vm.changeFollow(userBean)) {
						userAdapter.refresh()
						vm.loadTotal()
					}
				}
			}
			onClickMore = { userBean ->
				DialogWrapper.instance
					.showBottomItems(requireActivity(), vm.buildBottomItems(userBean, false)) { action ->
						when (action) {
							//取消关注
							"cancelFollow" -> {
								lifecycleScope.launchWithLoading {
									if (vm.changeFollow(userBean)) {
										userAdapter.refresh()
										vm.loadTotal()
									}
								}
							}

							//拉黑
							"black" -> {
								lifecycleScope.launchWithLoading {
									if (vm.blackFriend(userBean)) {
										ToastWrapper.show(RWrapper.getString(R.string.black_success))
										userAdapter.refresh()
										vm.loadTotal()
									}
								}
							}

							//举报
							"report" -> {
								// A report only shows a toast on success; the list is not
								// refreshed.
								ComplainDialogView.showDialog(requireActivity(), "") { dict ->
									lifecycleScope.launchWithLoading {
										if (vm.complainFollowUser(dict, userBean)) {
											ToastWrapper.show(RWrapper.getString(R.string.complain_success))
										}
									}
								}
							}
						}
					}
			}
			onClickItem = onClickFriend
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Without a binding the view is left unwired.
		val binding = binding ?: return
		val manager = LinearLayoutManager(requireContext())
		binding.recyclerView.layoutManager = manager
		// The order sets the layout: header first, then users, then a footer that follows
		// userAdapter's load state and shows the empty hint.
		binding.recyclerView.adapter = ConcatAdapter(
			*arrayOf(
				FollowUsersHeaderAndEmptyAdapter(R.string.follow_focus_me, false),
				userAdapter,
				PagerFooterAdapter(userAdapter, emptyHint = RWrapper.getString(R.string.follow_none_hone))))
		binding.refreshLayout.setPadding(
			RWrapper.getDimen(com.galvafen.base.R.dimen.dp_16),
			RWrapper.getDimen(com.galvafen.base.R.dimen.dp_12),
			RWrapper.getDimen(com.galvafen.base.R.dimen.dp_16),
			RWrapper.getDimen(com.galvafen.base.R.dimen.dp_24))
		binding.refreshLayout.setBackgroundColor(RWrapper.getColor(com.galvafen.base.R.color.theme_6))
		binding.refreshLayout.setOnRefreshListener {
			userAdapter.refresh()
		}
		userAdapter.addLoadStateListener {
			// This is true only while a refresh load runs, so the spinner also stops after an
			// error or when loading finishes.
			binding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
		}
		// Because the latest value wins, a new PagingData replaces the one still being submitted.
		collectLatestFragmentFlow(vm.followMePager) {
			userAdapter.submitData(it)
		}
	}

	companion object
}

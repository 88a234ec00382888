/*
 * Searches users by nickname and shows the results as a paged list in a FriendUserAdapter, with
 * follow, report, block and profile actions on each row. SearchViewModel supplies the nickname and
 * the paging flow, and the shared FriendStatusViewModel carries out follow changes, complaints and
 * blocks. The paging flow is collected only on the first tap of emptyText with a non-empty
 * nickname; later taps only refresh the adapter. Two MainPanel flows keep rows current: one
 * patches a row's follow status, the other refreshes the list when a listed user is named.
 * runOnUserIndex turns a user id into an adapter position for both.
 */
package com.galvafen.miao.home.friend.search

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.account.password.EditorActionDispatcher
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.databinding.FragmentSearchBinding
import com.galvafen.miao.extension.showPullBlackDialog
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.friend.FriendContainerViewModel
import com.galvafen.miao.home.friend.FriendStatusViewModel
import com.galvafen.miao.home.friend.FriendUserAdapter
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.views.DialogWrapper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchFragment : BaseViewBindingFragment<FragmentSearchBinding>(
    FragmentSearchBinding::inflate,
) {
    /**
     * Scoped to this fragment; initView hands it to the layout binding as its viewModel variable.
     */
    private val searchViewModel by viewModels<SearchViewModel>()

    /**
     * Makes sure the paging flow is collected at most once per fragment instance, so repeated
     * searches reuse one pipeline through refresh().
     */
    private var hasSearched = false

    /**
     * Does nothing while the view binding is null.
     */
    internal fun hideKeyboard() {
        this.binding?.searchInput?.let { KeyboardUtils.hideSoftInput(it) }
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed.
     */
    override fun initData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission carries a userId and an optional followStatus. A null status is
            // skipped, and a row is only rebound when its status value actually changes.
            MainPanel.instance.reloadFlow.collectLatest { item ->
                runOnUserIndex(item.userId) { index ->
                    val status = item.followStatus ?: return@runOnUserIndex
                    if (userAdapter.snapshot().items[index].followStatusBean.status
                        != status.status
                    ) {
                        // Writes the new bean into the item object taken from the adapter
                        // snapshot, then notifies that position so the row redraws.
                        userAdapter.snapshot().items[index].followStatusBean = status
                        userAdapter.notifyItemChanged(index)
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Any emitted user id that is present in the current list causes a full refresh rather
            // than a single-row update.
            MainPanel.instance.scrollFlow.collectLatest {
                runOnUserIndex(it) {
                    userAdapter.refresh()
                }
            }
        }
    }

    override fun initView() {
        binding?.run {
            viewModel = searchViewModel
            cancelText.setOnDelayClick {
                hideKeyboard()
                parentFragmentManager.popBackStack()
            }
            root.setOnClickListener {
                hideKeyboard()
            }
            searchInput.setOnEditorActionListener(
                EditorActionDispatcher(this, 7),
            )
            KeyboardUtils.showSoftInput(searchInput)
            emptyText.setOnDelayClick {
                // The first valid tap builds the paging pipeline. cachedIn on the view model scope
                // lets the collected flow share and keep pages within that scope.
                if (hasSearched == false && searchViewModel.nickname.isNotEmpty()) {
                    hasSearched = true
                    collectLatestFragmentFlow(
                        searchViewModel.requestSearchByNickname().cachedIn(
                            searchViewModel.viewModelScope,
                        ),
                    ) { pagingData ->
                        userAdapter.submitData(pagingData)
                    }
                }
                hideKeyboard()
                if (searchViewModel.nickname.isNotEmpty()) {
                    // A nickname of only whitespace, such as three spaces, trims to empty and
                    // shows a toast instead of searching.
                    if (searchViewModel.nickname.trim().isEmpty() && searchViewModel.nickname.isNotEmpty()) {
                        showToast("请输入正确的昵称")
                    } else {
                        // Starts the spinner; the pages-updated listener turns it off once new
                        // data arrives.
                        binding?.listLayout?.swipeRefresh?.isRefreshing = true
                        userAdapter.refresh()
                    }
                }
            }
            val recyclerView = listLayout.recyclerView
            val emptyBinding = listLayout.emptyPageBinding
            // With no item animator, the notifyItemChanged calls from the reload flow redraw rows
            // without animation.
            recyclerView.itemAnimator = null
            recyclerView.setPadding(0, SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(20f))
            // Items can scroll into the 20dp top and bottom padding instead of being clipped at
            // its edge.
            recyclerView.clipToPadding = false
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = userAdapter
            recyclerView.setOnClickListener {
                hideKeyboard()
            }
            emptyBinding.root.setOnClickListener {
                hideKeyboard()
            }
            emptyBinding.imageView.isVisible = false
            emptyBinding.root.setBackgroundColor(Color.WHITE)
            emptyBinding.message = "输入昵称开始查找猫友～"
        }
    }

    /**
     * Built lazily on first access, which happens either in initView or in the MainPanel
     * collectors.
     */
    private val userAdapter: FriendUserAdapter by lazy {
        FriendUserAdapter(
            type = FriendContainerViewModel.Type.FRIEND(),
            "喵 没有啦～",
        ).apply {
            // Runs after every page update. The first block sets the no-result message and shows
            // the empty page when the snapshot is empty. The second assignment then sets
            // visibility from itemCount and is the one left in effect: with itemCount 1, 1 - 1 =
            // 0, so the empty page shows. The spinner is stopped last.
            addOnPagesUpdatedListener {
                binding?.run {
                    listLayout.emptyPageBinding?.run {
                        message = "没有找到这位爪爪哦~"
                        root.isVisible = snapshot().size <= 0
                    }
                }
                binding?.listLayout?.emptyPageBinding?.run {
                    root.isVisible = itemCount - 1 <= 0
                }
                binding?.listLayout?.swipeRefresh?.isRefreshing = false
            }
            // A status of 3 on a FRIEND-type adapter opens the chat card for that user id, with
            // longOrZero applied; every other click goes to changeFollow.
            onItemClick = {
                if (it.followStatusBean.status == 3 && type is FriendContainerViewModel.Type.FRIEND) {
                    (activity as? MainActivity)?.loadChatCard(-1L, it.userId.longOrZero)
                } else {
                    FriendStatusViewModel.changeFollow(friendStatusViewModel, it)
                }
            }
            // Shows the bottom sheet built from buildOperationItems and dispatches on the returned
            // action string; unknown actions fall through without effect.
            onFollowClick = {
                DialogWrapper.instance.showBottomItems(
                    requireActivity(),
                    friendStatusViewModel.buildOperationItems(it),
                    { action ->
                        when (action) {
                            "report" -> {
                                val activity = requireActivity()
                                ComplainDialogView.showDialog(activity, "") { reason ->
                                    lifecycleScope.launchWithLoading {
                                        // Runs under a loading indicator. The toast and list
                                        // refresh happen only when the complaint call returns
                                        // true.
                                        if (friendStatusViewModel.complainFollowUser(
                                                bean = reason,
                                                userBean = it,
                                            )
                                        ) {
                                            showToast(RWrapper.getString(R.string.complain_success))
                                            userAdapter.refresh()
                                        }
                                    }
                                }
                            }

                            "black" -> {
                                context?.apply {
                                    // Falls back to an empty name when the user has no name. The
                                    // callback shows a toast and refreshes on success, or shows
                                    // the returned error message on failure.
                                    showPullBlackDialog(
                                        nickName = it.user?.name ?: "",
                                    ) {
                                        friendStatusViewModel.blackFriend(
                                            it,
                                        ) { isSuccess, errorMsg ->
                                            if (isSuccess) {
                                                showToast(RWrapper.getString(R.string.black_success))
                                                userAdapter.refresh()
                                            } else {
                                                showToast(errorMsg)
                                            }
                                        }
                                    }
                                }
                            }

                            "cancelFollow" -> {
                                FriendStatusViewModel.changeFollow(friendStatusViewModel, it)
                            }
                        }
                    },
                )
            }
            // Opens the profile card on the activity's fragment manager. If the item is not a
            // UserInfo, userId -1 and null data are passed.
            onUserClick = {
                activity?.supportFragmentManager?.apply {
                    val user = it as? UserInfo
                    OtherCardFragment.show(
                        fragmentManager = this,
                        userId = user?.userId ?: -1,
                        data = user,
                    )
                }
            }
        }
    }

    /**
     * Owned by the parent fragment, or else the activity, so other fragments using the same owner
     * get the same instance.
     */
    private val friendStatusViewModel: FriendStatusViewModel by viewModels(
        ownerProducer = { parentFragment ?: activity ?: this },
    )

    companion object {
        // Calls [function] with the adapter position of the user, if that user is in the list.
        fun SearchFragment.runOnUserIndex(
            targetUserId: Long,
            function: (Int) -> Unit,
        ) {
            // Linear scan by userId, then indexOf for the position. For example, with a snapshot
            // of [userId 5, userId 9] and a target of 9, the function is called with 1; a missing
            // id calls nothing.
            val item = userAdapter.snapshot().firstOrNull { item ->
                item?.userId == targetUserId
            }
            if (item != null) {
                userAdapter.snapshot().indexOf(item).takeIf { it != -1 }?.let {
                    function(it)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops the spinner if it is still showing.
        binding?.listLayout?.swipeRefresh?.isRefreshing = false
        super.onDestroy()
        // Clears the nickname only after the superclass teardown has run.
        searchViewModel.nickname = ""
    }
}

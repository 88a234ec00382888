/*
 * Shows one tab of a follow list (friends, following or fans) as a paged RecyclerView, with the
 * tab picked by an int stored in the arguments. Shared container and status view models are scoped
 * to the parent fragment or activity, while the list's own view model is scoped to this fragment.
 * Events from MainPanel flows name a user id; locateUser finds that user's row in the presented
 * snapshot, then either edits the row in place and redraws it, or reloads the whole list. initView
 * must run before initData, because initData's observers assume the adapter is already attached to
 * the list.
 */
package com.galvafen.miao.home.friend

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.logFriendMessage
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.databinding.FragmentFriendBinding
import com.galvafen.miao.dialog.RemarkDialog
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.MainViewMode
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FriendFragment :
    BaseViewBindingFragment<FragmentFriendBinding>(FragmentFriendBinding::inflate) {

    companion object {
        /**
         * Bundle key under which newInstance stores the tab's int value and the type getter reads
         * it back.
         */
        private const val TYPE = "FrT^^^^%G"
        fun newInstance(type: FriendContainerViewModel.Type): FriendFragment {
            return FriendFragment().apply {
                arguments = bundleOf(TYPE to type.data)
            }
        }

        /**
         * @param userId 目标用户
         * @param function 如果找到用户，会回调
         */
        fun locateUser(
            fragment: FriendFragment,
            userId: Long,
            function: (position: Int) -> Unit
        ) {
            // An int, compared below against the container's current tab value.
            val type = fragment.type.data
            // When no tab is selected yet, or another tab is current, this list is reloaded. The
            // search below still runs on the items already presented.
            if (fragment.containerViewModel.currentTypeLiveData.value == null ||
                type != fragment.containerViewModel.currentTypeLiveData.value
            ) {
                fragment.userAdapter.refresh()
                "$type 刷新数据".logFriendMessage()
            }

            // Null placeholders have no userId, so they never match.
            val user = fragment.userAdapter.snapshot().find {
                it?.userId == userId
            }
            user ?: return

            // Example: with snapshot [user 3, user 7] and userId 7, index is 1 and function(1)
            // runs. If the user is absent, function is never called.
            val index = fragment.userAdapter.snapshot().indexOf(user)
            if (index == -1) return
            function(index)
        }
    }

    val type: FriendContainerViewModel.Type
        get() {
            // A missing argument reads as 0. Any value matching no known tab falls through to
            // ERROR.
            val typeData = arguments?.getInt(TYPE, 0) ?: 0
            return containerViewModel.run {
                when (typeData) {
                    FriendContainerViewModel.Type.FRIEND().data -> FriendContainerViewModel.Type.FRIEND()
                    FriendContainerViewModel.Type.FOLLOW().data -> FriendContainerViewModel.Type.FOLLOW()
                    FriendContainerViewModel.Type.FANS().data -> FriendContainerViewModel.Type.FANS()
                    else -> FriendContainerViewModel.Type.ERROR()
                }
            }
        }

    // 与父 Fragment 共享，没有父 Fragment 时与 Activity 共享
    val containerViewModel by viewModels<FriendContainerViewModel>(
        ownerProducer = { parentFragment ?: activity ?: this }
    )
    /**
     * Kept as a Lazy so other code in the module can reach the shared status model without forcing
     * it here.
     */
    internal val statusViewModelLazy = viewModels<FriendStatusViewModel>(
        ownerProducer = { parentFragment ?: activity ?: this }
    )
    private val statusViewModel by statusViewModelLazy
    /**
     * The default owner is this fragment, so each tab has its own instance; initData binds it to
     * the layout.
     */
    val friendViewModel by viewModels<FriendViewModel>()
    internal val mainViewModelLazy = viewModels<MainViewMode>() //拿到 主页 ViewModel 对象
    private val mainViewModel by mainViewModelLazy

    /**
     * Created lazily because requireContext only works once the fragment is attached. Kept as a
     * Lazy so observeRemarkChange can check whether it is showing.
     */
    internal val remarkDialogLazy = lazy {
        RemarkDialog(requireContext())
    }

    /**
     * Built on first access from the type argument, so it is only valid after arguments are set
     * and the fragment is attached.
     */
    val userAdapter: FriendUserAdapter by lazy {
        FriendUserAdapter(type, FriendViewModel.getHint(type)).apply {
            // The empty page and spinner are settled each time pages arrive.
            addOnPagesUpdatedListener(UserAdapterEmptyUpdate(this@FriendFragment, this))
            // The follow button chats with a mutual friend on the friend tab, else follows back or
            // unfollows; the avatar opens the user's card; the more button opens the menu.
            onItemClick = UserAdapterItemClick(this, this@FriendFragment)
            // A clicked item that is not a UserInfo is passed on as null.
            onUserClick = { UserAvatarClick(this@FriendFragment).invoke(it as? UserInfo) }
            onFollowClick = OperationMenu(this@FriendFragment)
        }
    }

    override fun initView() {
        binding?.run {
            subtitleText.setOnDelayClick {
                // runBlocking holds the click handler until the container's event flow has
                // accepted the clicked view.
                runBlocking { containerViewModel.eventFlow.emit(it) }
            }
            listLayout.run {
                list.run {
                    // With no animator, the notifyItemChanged and notifyDataSetChanged calls below
                    // redraw rows without change animations.
                    itemAnimator = null
                    setPadding(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f))
                    // Lets rows scroll through the 10dp top and bottom padding instead of being
                    // clipped at it.
                    clipToPadding = false
                    layoutManager = LinearLayoutManager(context)
                    adapter = userAdapter
                }
                //处理空页面
                emptyPage.run {
                    imageView.visibility = View.GONE
                    root.setBackgroundColor(Color.TRANSPARENT)
                    setMessage(FriendViewModel.getHint(type))
                }

                refreshLayout.run {
                    isEnabled = true
                    setOnRefreshListener {
                        // Pull to refresh reloads the paged data from scratch.
                        userAdapter.refresh()
                    }
                }
            }
        }
    }

    override fun initData() {
        binding?.viewModel = friendViewModel
        // Tab changes in the shared container drive RequestListCallback for this fragment.
        containerViewModel.currentTypeLiveData.observe(viewLifecycleOwner, RequestListCallback(this))
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeReloadFlow() }

        collectLatestFragmentFlow(
            MainPanel.instance.messageConfigFlow,
            ::observeUserInfo
        )

        collectLatestFragmentFlow(
            MainPanel.instance.messageFlow,
            ::observeRefresh
        )

        collectLatestFragmentFlow(
            MainPanel.instance.conversationFlow,
            { (it as? UserInfo)?.let(::observeRemarkChange) }
        )
        viewLifecycleOwner.lifecycleScope.launch { observeScrollFlow() }
        containerViewModel.lastTypeLiveData.observe(viewLifecycleOwner, ::observeBadge)
    }

    override fun onPause() {
        super.onPause()
        // Stops a pull-to-refresh spinner from staying visible once the page leaves the
        // foreground.
        binding?.listLayout?.refreshLayout?.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        binding ?: return
        // The empty page is shown only when the adapter holds zero items.
        binding!!.listLayout.emptyPage.root.visibility =
            if (userAdapter.itemCount > 0) View.GONE else View.VISIBLE
    }


    private suspend fun observeReloadFlow() {
        // Each follow-status change is passed with its row position to FollowStatusChangeListener,
        // if the user is in this list.
        MainPanel.instance.reloadFlow.collect { followStatus ->
            locateUser(this, followStatus.userId, FollowStatusChangeListener(this, followStatus))
        }
    }

    private suspend fun observeScrollFlow() {
        // Each emitted user id that is found in this list causes a full reload.
        MainPanel.instance.scrollFlow.collect {
            "${type.data} 拉黑回调".logFriendMessage()
            locateUser(this, it) {
                userAdapter.refresh()
                "${type.data} 拉黑".logFriendMessage()
            }
        }
    }

    private fun observeUserInfo(info: UserInfo) {
        locateUser(this, info.userId.longOrZero) { position ->
            val isEnableMessage = userAdapter.snapshot().items[position].user?.isEnableMessage.booleanOrFalse
            "${type.data} 聊聊状态变更回调".logFriendMessage()
            // Acts only on the current tab and only when the stored message flag differs from the
            // incoming one. Example: stored false, incoming true on the visible tab copies
            // talkMode and redraws that row.
            if (containerViewModel.isCurrentType(type) && isEnableMessage != info.isEnableMessage) {
                userAdapter.snapshot().items[position].user?.talkMode = info.talkMode
                userAdapter.notifyItemChanged(position)
                "${type.data} 聊聊状态变更 $position ${info.talkMode}".logFriendMessage()
            }
        }
    }

    private fun observeRemarkChange(info: UserInfo) {
        locateUser(this, info.userId.longOrZero) { position ->
            if (remarkDialogLazy.value.isShowing) {
                remarkDialogLazy.value.dismiss()
            }
            "${type.data} 备注变更 $position ${info.remarkName}".logFriendMessage()
            // Edits the presented item in place instead of reloading the list, then redraws just
            // that row.
            userAdapter.snapshot().items[position].user?.remarkName = info.remarkName
            userAdapter.notifyItemChanged(position)
        }
    }

    private fun observeRefresh(info: UserInfo) {
        // The position is ignored; finding the user at all triggers a reload.
        locateUser(this, info.userId.longOrZero) {
            userAdapter.refresh()
        }
    }

    // Clears every badge when the emitted tab is this list's tab.
    private fun observeBadge(integer: Int?) {
        if (integer == type.data) {
            userAdapter.snapshot().forEach {
                it?.badge = false
            }
            // Every row may have lost its badge, so the whole list is redrawn.
            userAdapter.notifyDataSetChanged()
        }
    }

    internal suspend fun onPagingData(data: PagingData<FollowUserBean>) {
        "${type.data} 回调拉取成功".logFriendMessage()
        // submitData suspends the caller's coroutine while this PagingData is presented. Pages
        // arriving during that time fire the pages-updated listener set on the adapter.
        userAdapter.submitData(data)
    }
}

package com.galvafen.miao.home.friend

import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.FollowStatus
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.base.logFriendMessage
import com.galvafen.miao.base.toPX
import com.galvafen.miao.databinding.FragmentFriendBinding
import com.galvafen.miao.dialog.RemarkDialog
import com.galvafen.miao.home.FollowStatusWithUser
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.MainViewMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

/**
 * Hosts one friend list (friend, follow or fans); the type is stored as an int in arguments and
 * mapped back by the type property.
 */
class FriendFragment :
    BaseViewBindingFragment<FragmentFriendBinding>(FragmentFriendBinding::inflate) {

    companion object {
        /**
         * Argument key only; the string must stay the same in newInstance and in the type getter
         * or every page reads 0 and becomes ERROR.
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
            // If the shared current type is unset or differs from this page's type, the page is
            // refreshed before searching; the search below still runs on the snapshot taken before
            // that refresh finishes.
            val type = fragment.type.data
            if (fragment.containerViewModel.currentTypeLiveData.value == null ||
                type != fragment.containerViewModel.currentTypeLiveData.value
            ) {
                fragment.userAdapter.refresh()
                logFriendMessage("$type 刷新数据")
            }

            // Only pages already loaded are searched; a user not yet paged in is not found and the
            // callback never fires.
            val user = fragment.userAdapter.snapshot().find {
                it?.userId == userId
            }
            user ?: return

            // indexOf finds the first equal entry, so with equal duplicates the first position
            // wins.
            val index = fragment.userAdapter.snapshot().indexOf(user)
            if (index == -1) return
            function(index)
        }
    }

    val type: FriendContainerViewModel.Type
        get() {
            // A missing argument or unknown value falls back to ERROR rather than throwing.
            val t = arguments?.getInt(TYPE, 0) ?: 0
            return containerViewModel.run {
                when (t) {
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
     * Shared with the parent or Activity, so recentFollowedUsers outlives this page and is seen by
     * the sibling lists.
     */
    private val statusViewModel by viewModels<FriendStatusViewModel>(
        ownerProducer = { parentFragment ?: activity ?: this }
    )
    /**
     * Scoped to this fragment, so each list type keeps its own total and hint.
     */
    val friendViewModel by viewModels<FriendViewModel>()
    /**
     * Fragment-scoped viewModels() gives this fragment its own instance, not the Activity's,
     * despite the comment.
     */
    private val mainViewModel by viewModels<MainViewMode>() //拿到 主页 ViewModel 对象

    private val remarkDialog by lazy {
        RemarkDialog(requireContext())
    }

    /**
     * Lazy because it reads type and the view models, which need arguments and an attached
     * fragment.
     */
    val userAdapter: FriendUserAdapter by lazy {
        FriendUserAdapter(type, friendViewModel.getHint(type)).apply {
            addOnPagesUpdatedListener {
                //只有第一页加载完成遍历本页数据，判断当前页的数据在 recentFollowedUsers 中是否存在，如果存在修改关注状态
                if (it == 1) {
                    // Only on the first page: follow changes made elsewhere are copied onto fresh
                    // server data whose status may be stale; later pages keep what the server
                    // sent.
                    snapshot().items.forEach { user ->
                        //重点，修改关注状态
                        if ((user as? FollowUserBean)?.followStatusBean
                            ?.mayChange() == true
                        ) {
                            statusViewModel.recentFollowedUsers.forEach { (_, u) ->
                                if (u.userId == user.userId) {
                                    user.followStatusBean =
                                        u.followStatusBean
                                }
                            }
                        }
                    }

                    // Refresh spinner and empty page are settled here because the first page marks
                    // the end of a refresh.
                    binding?.listLayout?.refreshLayout?.isRefreshing = false
                    binding?.listLayout?.emptyPage?.run {
                        root.visibility = if (snapshot().isEmpty()) View.VISIBLE else View.GONE
                    }

                }
            }
            onItemClick = { itemView, position ->
                (itemView.background as? TransitionDrawable)?.startTransition(800)//点击之后设置背景
                itemView.animate()
                    .alpha(0.5f).setDuration(500)
                    .withEndAction {
                        itemView.animate().alpha(1f).setDuration(400).start()//设置透明度
                    }.start()

                this@FriendFragment.navigationToProfile(
                    position,
                    type
                ) { followBtnStatus, changeTotalFollow, uid ->
                    //注意这个回调只有修改了关注状态才会执行
                    (this@FriendFragment.activity as? MainActivity)?.followUser
                        ?.postValue(FollowStatusWithUser(uid, followBtnStatus))
                }
            }
            // The button is hidden once the status is mutual follow; the check runs right after
            // onFollowBtnClick, so it sees whatever status that call set synchronously.
            onFollowClick = { itemView, position ->
                //点击关注按钮
                val followUser = (snapshot().items[position] as FollowUserBean)
                this@FriendFragment.onFollowBtnClick(followUser,
                    position,
                    { itemView as TextView },
                    false,
                    type,
                    {
                        //重点 修改全部统计关注数量
                        mainViewModel.totalHttpResultModel.postValue(
                            followUser.userId to it
                        )
                    },
                    {
                        //重点 移除的时候回调
                        mainViewModel.removeFollowUser(followUser)
                    })
                itemView.isVisible =
                    followUser.followStatusBean.status != FollowStatus.FOLLOW_EACH_OTHER

            }

            // The row's tag must hold a FollowUserBean; any other tag ignores the click. A null
            // userId is posted as 0.
            onUserClick = { v, _ ->
                //显示用户备注信息
                val user = (v.tag as? FollowUserBean)
                user ?: return@onUserClick

                remarkDialog.show(user.userRemarkName) {
                    // 对备注的修改
                    EventBus.getDefault().post(
                        ChangeRemarkEvent(
                            user.userId ?: 0L,
                            it
                        )
                    )
                }
            }
        }
    }

    override fun initView() {
        binding?.run {
            subtitleText.setOnDelayClick {
                // runBlocking blocks the main thread until emit returns, which is immediate only
                // if the flow has buffer room or a ready collector.
                runBlocking { containerViewModel.eventFlow.emit(it) }
            }
            listLayout.run {
                list.run {
                    // No item animator, so notifyItemChanged after a follow change does not flash
                    // the row.
                    itemAnimator = null
                    setPadding(0, 10f.toPX, 0, 10f.toPX)
                    // Padding plus clipToPadding=false gives 10dp space at both ends while items
                    // still scroll under it.
                    clipToPadding = false
                    layoutManager = LinearLayoutManager(context)
                    adapter = userAdapter
                }
                //处理空页面
                emptyPage.run {
                    image.visibility = View.GONE
                    root.setBackgroundColor(Color.TRANSPARENT)
                    setMessage(friendViewModel.getHint(type))
                }

                refreshLayout.run {
                    isEnabled = true
                    setOnRefreshListener {
                        userAdapter.refresh()
                    }
                }
            }
        }
    }

    override fun observeData() {
        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed but the
        // fragment is kept.
        containerViewModel.currentTypeLiveData.observe(viewLifecycleOwner, requestListObserver(this))
        viewLifecycleOwner.lifecycleScope.launch { observeFriendState(this@FriendFragment) }

        collectLatestFragmentFlow(
            MainPanel.instance.messageConfigFlow,
            observeMessageConfig(this)
        )

        collectLatestFragmentFlow(
            MainPanel.instance.messageFlow,
            observeMessageFlow(this)
        )

        collectLatestFragmentFlow(
            MainPanel.instance.conversationFlow,
            observeConversationFlow(this)
        )
        viewLifecycleOwner.lifecycleScope.launch { observeFriendEvents(this@FriendFragment) }
        containerViewModel.lastTypeLiveData.observe(viewLifecycleOwner, lastTypeObserver(this))
    }

    override fun bindViewModel() {
        binding?.viewModel = friendViewModel
    }

    override fun onPause() {
        super.onPause()
        // Stops a spinner left running if the load ends while paused.
        binding?.listLayout?.refreshLayout?.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // onResume can run without a view; after this check binding is used directly.
        binding ?: return
        binding!!.listLayout.emptyPage.root.visibility =
            if (userAdapter.itemCount > 0) View.GONE else View.VISIBLE
    }
}

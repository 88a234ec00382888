package com.galvafen.miao.home.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.group.FriendGroupBean
import com.galvafen.maozhua.api.business.GroupIDsReq
import com.galvafen.maozhua.api.operation.IGroupApi
import com.galvafen.miao.R
import com.galvafen.miao.base.RefreshLoadMoreObserver
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.chat.ChatAdapter
import com.galvafen.miao.components.InputBarParams
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.WorkContentView
import com.galvafen.miao.databinding.FragmentChatCardBinding
import com.galvafen.miao.databinding.IncludeBackgroundBinding
import com.galvafen.miao.dialog.LocationDialog
import com.galvafen.miao.dialog.RemarkDialog
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageDBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.MainViewMode
import com.galvafen.miao.home.bottle.initFollowStatus
import com.galvafen.miao.home.group.GroupManagerViewModel
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.user.follow.UserFollowViewModel
import com.galvafen.miao.user.follow.UserFollowViewModelFactor
import com.galvafen.miao.wss.WebsocketManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName")
class ChatCardFragment : HomePageDBFragment<CardData.Chat, FragmentChatCardBinding>(R.layout.fragment_chat_card) {

    private var backgroundBinding: IncludeBackgroundBinding? = null

    private val remarkDialog by lazy {
        RemarkDialog(requireContext())
    }

    private var chatViewModel: ChatCardViewMode? = null
    private val groupInfoFlow = MutableSharedFlow<List<FriendGroupBean>>()

    private val data by lazy {
        arguments?.getParcelableCompat("keyChatCard", CardData.Chat::class.java)?.message
    }
    private val mainViewModel by viewModels<MainViewMode>()

    private val mainPanel = MainPanel.getInstance()

    private val followVM by viewModels<UserFollowViewModel>(factoryProducer = {
        val followId = data?.fromUserId ?: 0L
        UserFollowViewModelFactor(followId)
    })

    private val groupManagerViewModel by viewModels<GroupManagerViewModel>()

    private val locationDialog: LocationDialog by lazy {
        LocationDialog(requireActivity())
    }
    private var workId: Long? = null

    private val workCommentHeader by lazy {
        WorkContentView(requireActivity()).also {
            it.setPadding(SizeUtils.dp2px(14f), SizeUtils.dp2px(14f), SizeUtils.dp2px(14f), 0)
        }
    }

    private val chatAdapter by lazy {
        // The adapter is lazy and reads the view model only on first access. It must not be
        // touched before onCreate has set chatViewModel, or it is built with null user headers and
        // empty data.
        val fromUser = if (chatViewModel != null) {
            UserHeaderParams(
                avatarWidth = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.chat_avatar_size),
                isClickable = false,
                rightData = UserInfoManager.getInstance().getCurrentUserInfo()
            )
        } else {
            null
        }

        val remoteUser = chatViewModel?.messageLiveData?.value?.fromUser?.let { user ->
            UserHeaderParams(
                avatarWidth = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.chat_avatar_size),
                isClickable = true,
                rightData = user
            )
        }
        val workContentParams = chatViewModel?.workContentParams

        val chatAdapterV2 =
            ChatAdapter(fromUser, remoteUser, workContentParams, this)
        chatAdapterV2.setEmptyView(View(requireActivity()))
        chatAdapterV2.setData(chatViewModel?.listData?.value)
        chatAdapterV2.onImageClick = { url, _, _ ->
            FragmentImage.startFragment(url, requireActivity())
        }
        chatAdapterV2.onVipItemClick = {
            UmengSdkInit.analyWorkType(
                UmengConstant.EventId.VIP_TAG_CLICK_ID,
                2,
                data?.workId
            )
            VipActivateBottomSheet.show(
                requireActivity(),
                3,
                VipActivateBottomSheet.VIP_TYPE_USER_CHAT
            )
        }
        chatAdapterV2.onSysItemClick = {
            val dataRecord = it.dynamicDataRecord
            if (!dataRecord.isNullOrBlank()) {
                it.dynamicId?.toLongOrNull()?.toSysTagCard()
                    ?.also { card ->
                        MainPanel.currentCardKeyLive.value = card.cardKey
                    }
                if (dataRecord == "mmtt7978") {
                    IMCenter.openStrangerChatList()
                }
            }
        }
        chatAdapterV2.onJumpWorkClick = {
            val realWorkId = it.workId ?: 0L
            val workParams = WorkParams.toPreviewParams(realWorkId.toString())
            // 从消息列表进入的根据具体情况来定
            val currentCardKey = CardTag.DEFAULT_KEY
            val bundle = Bundle().apply {
                putParcelable(
                    DrawingBoardEntry.KEY_WORK_PARAMS,
                    workParams
                )

                val cardData = DrawingBoardConfig.CardData(key = currentCardKey)
                putParcelable(DrawingBoardEntry.KEY_CARD_DATA, cardData)
            }
            ChatFragment.startFragmentPreview(this, bundle)
        }
        chatAdapterV2.onItemGroupClick = {
            val info = it.messageGroupData()
            val bean = info?.gson<FriendGroupBean>()
            if (bean!=null){
                if (bean.isGroupMember==true){

                }
            }
        }
        chatAdapterV2.onGroupButtonClick = {
            val groupInfo = chatAdapterV2.getItemData(it)
                ?.messageGroupData()
            val groupID = groupInfo?.groupID.orEmpty()
            if (groupInfo?.isJoined == true) {
                groupManagerViewModel.quit(groupID = groupID)
            } else {
                groupManagerViewModel.requestJoinGroup(groupID)
            }
        }
        chatAdapterV2
    }

    /**
     * This is also lazy and captures the flag value at first access. The flagLive observer rebinds
     * these same params, so later flag changes do not alter isShowRecord or isUserInputSend.
     */
    private val inputBarParams by lazy {
        InputBarParams(
            text = chatViewModel?.inputTextField?.get(),
            hint = RWrapper.getString2(R.string.default_input_hint),
            isShowKeyboard = chatViewModel != null,
            isShowExpression = true,
            isShowRecord = chatViewModel?.flagLive?.value?.booleanOrFalse() != true,
            canClipImage = chatViewModel?.flagLive?.value?.booleanOrFalse() != true,
            isUserInputSend = chatViewModel?.flagLive?.value?.booleanOrFalse() == true,
            isShowVoice = true,
            onRecord = { recordVoice() },
            onUserInputSend = { textMessage(it?.trim() ?: "") },
            onClipImage = { pickImage() },
            onInput =
            {
                chatViewModel?.inputTextField?.set(it)
            },
            onFocus = { focus ->
                if (focus) {
                    // Focusing the input locks horizontal card swiping so typing does not flip
                    // cards.
                    MainPanel.cardListEnableScrollLive.value = false
                }
            }, onSendAudio = { voice, duration ->
                audioMessage(voice, duration)
            },
            onPermissionForbid = {
                kotlin.runCatching {
                    AudioRecordPermission.gotoPermission()
                }.onFailure {
                    ToastUtils.showShort("无法跳转设置，请手动开启录音权限！")
                }
            },
            onExpressionClick = {
                (ExpressionManager.gifLabels.share() as? ArrayList<GifLabel>)?.sort()
                ExpressionManager.syncCollect()
            },
            expressHint = RWrapper.getString2(R.string.default_input_hint)
        )
    }

    private val singleChatAdFreq = GlobalConfig.getConfig().singleChatAdFreq

    private var isScrollToTop = false

    override fun getCardData(): CardData.Chat? {
        return arguments?.getParcelableCompat("keyChatCard", CardData.Chat::class.java)
    }

    @SuppressLint("SyntheticAccessor")
    override fun initData() {
        followVM.followStatus.observe(viewLifecycleOwner) {
            // Work on a copy and assign it back through listData, so the adapter sees a new list
            // only when a face was actually changed.
            val list = listData?.toMutableList() ?: return@observe
            var changed = false
            for ((i, e) in list.withIndex()) {
                val message =
                    if (e is ChatMessageBean && e.fromUserId == followVM.userId) {
                        e.face =
                            UserInfoUtil.copyUserInfo(newStatus = it, oldInfo = e.face)
                        changed = true
                        e
                    } else {
                        e
                    }
                // Every ChatMessageBean in the list gets the new follow status here, not just
                // messages from the followed user. So changed is true whenever the list holds any
                // such bean.
                val item = list[i] as? ChatMessageBean
                if (item != null) {
                    item.face =
                        UserInfoUtil.copyUserInfo(newStatus = it, oldInfo = item.face)
                    changed = true
                }
            }
            if (changed) {
                listData = list
            }
        }

        collectFragmentFlow(groupInfoFlow) {
            it.forEach { bean ->
                val groupId = bean.groupCover?.groupID ?: return@forEach
                list.forEachItem { e, positionV ->
                    if(e.message()?.message()?.messageGroupData()?.groupID == groupId)
                        e.message()?.group?.cover = bean.groupCover
                }
            }
            listData = list
        }

        @SuppressLint("SyntheticAccessor")
        collectLatestFragmentFlow(MainPanel.getInstance().updateFlow){
            when(it){
                is NotifyItemChanged -> chatAdapter.notifyItemRangeChanged(it.positionStart,it.itemCount,it.payload)
                is NotifyChatItem -> {
                    // This writes into the adapter's backing list by position. Positions from
                    // updateFlow must still be valid for the current list or set throws.
                    list.set(it.position,it.data)
                    listData = list
                }
                else -> {}
            }
        }
        (viewBinding ?: return).also {
            val chatViewModel = chatViewModel ?: return@also
            collectFragmentFlow(chatViewModel.viewModeFlow) { ev ->
                when (ev) {
                    ChatViewMode.ACTION_SCROLL_TO_BOTTOM -> {
                        scrollToBottom(true)
                    }

                    ChatViewMode.ACTION_SCROLL_TO_TOP -> {
                        scrollToTop(false)
                    }

                    ChatViewMode.ACTION_SCROLL_ON_KEYBOARD -> {
                        scrollToBottom(true)
                    }

                    ChatViewMode.ACTION_EDITOR_FOCUS_IN -> {
                        it.cardInputBar.bindFocus(true)
                    }

                    ChatViewMode.ACTION_EDITOR_FOCUS_OUT -> {
                        it.cardInputBar.bindFocus(false)
                    }

                    ChatViewMode.ACTION_SAVE -> {
                        saveTempChatAudio(it.recyclerView)
                    }

                    ChatViewMode.ACTION_LOAD_COMPLETED -> it.swipe.isRefreshing = false

                    ChatViewMode.ACTION_LOAD_TAIL_MESSAGE -> {
                        // Locking on the activity class serialises tail-load syncs across every
                        // chat card instance. The read is skipped once the panel reports it is
                        // open to the end.
                        synchronized(MainActivity::class) {
                            if (!mainPanel.isOpenEnd()) {
                                syncMessages()
                            }
                        }
                    }

                    ChatViewMode.ACTION_GO_TOP_DELAY -> {
                        // The one second delay lets pending layout settle before the scroll-to-top
                        // event is re-emitted through the same flow.
                        lifecycleScope.launch {
                            delay(1000)
                            chatViewModel.viewModeFlow.emit(
                                ChatViewMode
                                    .ACTION_SCROLL_TO_TOP
                            )
                        }
                    }
                }
            }

            workCommentHeader.bindParams(chatViewModel.workContentParams)
            chatViewModel.bindRecyclerView(viewLifecycleOwner, it.recyclerView)

            chatViewModel.displayLive.observe(viewLifecycleOwner) { display ->
                if (display)
                    it.recyclerView.scrollToPosition(0)
            }

            chatViewModel.refreshLive.observe(viewLifecycleOwner) { refresh ->
                it.swipe.isRefreshing = refresh
            }

            chatViewModel.flagLive.observe(viewLifecycleOwner) { f ->
                it.cardInputBar.bindInput(inputBarParams)
                // The follow button shows only when the flag is false and the sender is not the AI
                // account.
                it.tvFollow.visible(!(f?:false) && it.viewModel?.fromUserInfo?.isNotBBAi== true)
                it.ivFollowed.visible(!(f?:false) && it.viewModel?.fromUserInfo?.isNotBBAi== true)

            }

            chatViewModel.bgImageLiveData.observe(viewLifecycleOwner){
                loadBackground(it)
            }

            chatViewModel.requestConfig()

            chatViewModel.loadChatData()
            chatViewModel.updateDisplayCity()
            collectFragmentFlow(chatViewModel.pageFlow) { page ->
                viewBinding?.swipe?.isEnabled =
                    page == NavPage.Tail || page == NavPage.LocalTopPage || page == NavPage.LocalMidPage
            }
        }
        collectFragmentFlow(WebsocketManager.getInstance().newChatMessage){
            val fromUserId = it.fromUserId ?: 0
            val notReadCount = it.notReadCount ?: 0
            // Mark all read only for this card's sender and only when the server reports unread
            // messages. This avoids a read call for every incoming message.
            if (data?.fromUserId == fromUserId && notReadCount > 0) {
                MessageManager.run {
                    DrawingBoardWsManager.refreshFlow.value =
                        System.currentTimeMillis()
                    readMsgAll2(fromUserId, workId ?: 0)
                }
            }
        }
        @SuppressLint("SyntheticAccessor")
        collectLatestFragmentFlow(MainPanel.getInstance().messageConfigFlow) {
            syncMessages()
        }
        @SuppressLint("SyntheticAccessor")
        collectLatestFragmentFlow(MainPanel.getInstance().messageFlow) {
            syncMessages()
        }
        chatViewModel?.listData?.observe(viewLifecycleOwner) {
            if(workId==null) {
                // The first non-null work id in the list is kept. A list without one stores 0, so
                // the lookup is not repeated on later updates.
                workId = it.firstNotNullOfOrNull { e -> e.workId } ?: 0
            }
            scrollToBottom(false)
        }
        MainPanel.getInstance().currentCardKey.observe(viewLifecycleOwner){
            scrollToBottom(it == cardKey)
        }
        viewBinding?.executePendingBindings()
    }

    private fun loadBackground(url:String?){
        (url ?: return).showImg(
            iv = backgroundBinding?.ivBackground,
            trans = SizeTrans(w = 3),
            resId = R.drawable.identity_placeholder_bg,
            errorId = R.drawable.identity_placeholder_bg,
            filter = "blur(10,10)"
        )
    }

    private val list
        get() = chatAdapter.data

    override fun initView() {
        viewBinding?.root?.let { root ->
            backgroundBinding = IncludeBackgroundBinding.bind(root)
        }

        viewBinding?.viewModel = chatViewModel

        viewBinding?.recyclerView?.also { list ->
            val adapter = chatAdapter
            list.adapter = adapter
            val decoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
            RWrapper.getDrawable2(R.drawable.item_chat_decoration)?.also { deco ->
                decoration.setDrawable(deco)
                list.addItemDecoration(decoration)
            }
            list.setListMoreListener(this::scrollToBottom2)
            // This runs once, after the first layout, when the list has its real height and item
            // count. The listener removes itself, so later layouts (keyboard, new messages) do not
            // keep forcing a scroll to the bottom.
            list.viewTreeObserver?.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollToBottom(true)
                    viewBinding?.recyclerView?.viewTreeObserver
                        ?.removeOnGlobalLayoutListener(this)
                }
            })
        }

        viewBinding?.cardInputBar?.also { inputBar ->
            inputBar.bindInput(inputBarParams)
        }

        viewBinding?.cardInputBar?.editText?.setOnDelayClick {
            MainPanel.cardListEnableScrollLive.value = false
        }

        viewBinding?.btnLocation?.setOnDelayClick {
            locationDialog.show()
        }

        val isNotBBAi = viewBinding?.viewModel?.fromUserInfo?.isNotBBAi.booleanOrFalse()
        if (isNotBBAi) {
            val followViewModel = followVM
            viewBinding?.also {
                initFollowStatus(
                    this,
                    followViewModel,
                    it.tvFollow,
                    it.ivFollowed
                )
            }
        }
        viewBinding?.inputAd?.also {itemView->
            itemView.badgeView.setOnDelayClick {
                ChatADBottomSheet.show(requireActivity(),  object: ChatADBottomSheet.OnDialogListener {})
            }
            itemView.root.setOnDelayClick {
            }
        }
        val selectedCardKey = MainPanel.getInstance().selectedCardKey
        selectedCardKey.observe(viewLifecycleOwner) {
            scrollToTop(it == cardKey)
        }
    }

    private fun loadData(isPullDown: Boolean) {
        // A pull-down while a load is already running is dropped, so overlapping refreshes cannot
        // interleave results.
        if (isPullDown && chatViewModel?.isLoading?.value == true) {
            return
        }
        if (!isPullDown) {
            // A load that is not a pull-down first resets to position 0 before requesting.
            viewBinding?.recyclerView?.layoutManager?.scrollToPosition(0)
        }
        chatViewModel?.loadMessages(isPullDown)
            ?.asLiveData()?.observe(viewLifecycleOwner,
            RefreshLoadMoreObserver(
                refreshEndCallback = null,
                hasMoreCallback = null,
                loadingData = chatViewModel?.isLoading,
                successCallback = {
                    if (isPullDown) {
                        scrollToBottom(false)
                    }
                }
            )
        )
    }

    private suspend fun loadGroupInfoByList(list:List<ChatMessageBean>){
        val groups = list.filter { it.isGroup }
        val groupIDs  = groups.map { it.messageGroupData()?.groupID.orEmpty() }.toMutableList()
        // Blank ids come from messages without group data and are removed before both lookups.
        groupIDs.removeIf { groupId ->groupId.isBlank()}
        val groupInfos = getGroupInfoById(groupIDs)
        // Stop when the lookup fails or no valid ids remain. The batch request below then needs at
        // least one id.
        if (groupInfos == null || groupIDs.isEmpty()) return
        val groupCovers = arrayListOf<FriendGroupBean>()
        val requestData = GroupIDsReq(groupIDs = groupIDs)
        val request =
            Api.api(IGroupApi::class.java, requestData)
                .batchGroupInfo(requestData)
                .content
        val statusList = request?.data
        groupInfos.forEach {
            // Each group is round-tripped through JSON to turn the lookup result into a
            // FriendGroupBean. An entry that fails either step is skipped instead of aborting the
            // batch.
            val groupJsonString = try {
                GsonUtils.toJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            groupJsonString?.also { json ->
                val groupCard = try {
                    GsonUtils.fromJson(json, FriendGroupBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                groupCard?.also { bean ->
                    bean.isGroupMember = statusList?.firstOrNull { e -> TextUtils.equals(e.groupID, it.groupID) }?.isJoined.booleanOrFalse()
                    groupCovers.add(bean)
                }
            }
        }
        groupInfoFlow.emit(groupCovers)
    }

    private fun scrollToBottom(updateUnreadCount: Boolean) {
        val lm = viewBinding?.recyclerView?.layoutManager
        if (lm is LinearLayoutManager) {
            if (updateUnreadCount) {
                syncMessages()
            }
            var position = lm.findLastVisibleItemPosition()
            val itemCount = chatAdapter.itemCount
            // Keep the bottom jump only when the last visible row is within six rows of the end.
            // With 40 items and row 30 last visible, 36 <= 40 scrolls to row 39. With row 20
            // visible, 26 <= 40 also jumps, so the check only skips when fewer than six rows sit
            // past the list end.
            position += 6
            if (position <= itemCount) {
                viewBinding?.recyclerView?.scrollToPosition(itemCount - 1)
            }
        }
    }

    private fun scrollToBottom2() {
        // With an empty adapter this passes -1.
        viewBinding?.recyclerView?.scrollToPosition(chatAdapter.itemCount - 1)
    }

    private suspend fun getGroupInfoById(groupID:List<String>) = OpenIMManager.getGroupsInfo(groupID).data
    private fun scrollToTop(updateUnreadCount: Boolean) {
        val lm = viewBinding?.recyclerView?.layoutManager
        if (lm is LinearLayoutManager) {
            if (updateUnreadCount) {
                syncMessages()
            }
            val position = lm.findFirstVisibleItemPosition()
            // Scroll only if the list is not already showing the first item.
            if(position>0){
                viewBinding?.recyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is only created when arguments hold a chat message. Without them
        // chatViewModel stays null, and every later use goes through a null check, so the card
        // then shows no chat data.
        if (arguments != null) {
            val message = data ?: return
            chatViewModel = ViewModelProvider(this, ChatCardViewModelFactory(message)).get(
                ChatCardViewMode::class.java
            )
            chatViewModel?.fromUser = message.fromUser
            chatViewModel?.fromUserId = message.fromUserId ?: 0
            // A missing work id becomes -1 here, while initData falls back to 0 for its own
            // workId. The two read paths can pass different ids for the same chat.
            chatViewModel?.workId = message.workId ?: -1
        }
    }

    private fun syncMessages() {
        // Only the card currently shown marks messages read. Hidden cards in the pager return here
        // even when scroll or resume paths call this.
        if (mainPanel.currentCardKey.value != cardKey)
            return
        val chatViewModel = chatViewModel ?: return
        MessageManager.readMsgAll2(chatViewModel.fromUserId, chatViewModel.workId)
    }

    override fun onResume() {
        super.onResume()
        syncMessages()
    }

    companion object

    data class NotifyChatItem(val position: Int, val data: ChatMessageBean)
}

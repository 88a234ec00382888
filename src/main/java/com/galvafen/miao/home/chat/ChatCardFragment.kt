/*
 * Shows a one-to-one chat card. The card data comes from the fragment arguments, and onCreate
 * builds a ChatCardViewMode from it before any view exists. Once the view is ready, initView binds
 * the list, the input bar and the click handlers, and initData then points the view model's flows,
 * the websocket, the main panel and LiveData at the split-out collector classes. Sends, page loads
 * and group-info lookups run in the view lifecycle scope and report back through those handlers or
 * through groupInfoFlow. The adapter and the input-bar params are lazy and capture the view
 * model's state the first time they are read, so that state must already be set by then.
 */
package com.galvafen.miao.home.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.collectLatestFragmentFlow
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.UserInfo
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
import com.galvafen.miao.databinding.FragmentChatCardBinding
import com.galvafen.miao.databinding.IncludeBackgroundBinding
import com.galvafen.miao.dialog.LocationDialog
import com.galvafen.miao.dialog.RemarkDialog
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageDBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.MainViewMode
import com.galvafen.miao.home.bottle.initFollowStatus
import com.galvafen.miao.home.buildCardKey
import com.galvafen.miao.home.group.GroupManagerViewModel
import com.galvafen.miao.input.FloatInputWrapper
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.user.follow.UserFollowViewModel
import com.galvafen.miao.user.follow.UserFollowViewModelFactor
import com.galvafen.miao.wss.WebsocketManager
import com.galvafen.views.RecordManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The card of a one-to-one chat about a work: the other user's header, the messages, and the
 * input bar (text, emoticons, pictures, voice). The split-out handlers of this package do the
 * work of each click and flow.
 */
@Suppress("PrivatePropertyName")
class ChatCardFragment : HomePageDBFragment<CardData.Chat, FragmentChatCardBinding>(R.layout.fragment_chat_card) {

    /**
     * Bound to the view root in initView, and null before that, so loadBackground does nothing
     * until the view exists.
     */
    private var backgroundBinding: IncludeBackgroundBinding? = null

    /**
     * A Lazy rather than a dialog, so the context is only required when a handler first reads its
     * value.
     */
    internal val remarkDialog = lazy {
        RemarkDialog(requireContext())
    }

    /**
     * Set only in onCreate, and only when arguments and card data exist; while it is null,
     * initData, loadData and syncMessages return early and the adapter gets no current-user
     * header.
     */
    internal var chatViewModel: ChatCardViewMode? = null
    /**
     * Has no replay, so a list emitted by loadGroupInfoByList before initData subscribes its
     * collector is dropped.
     */
    private val groupInfoFlow = MutableSharedFlow<List<FriendGroupBean>>()

    /**
     * Read from the arguments once and cached; it is null when there are no arguments or no card
     * data.
     */
    private val data by lazy {
        getCardData()?.data
    }
    /**
     * Scoped to the activity, so every card in that activity shares this view model.
     */
    internal val mainViewModel = activityViewModels<MainViewMode>()

    internal val mainPanel = MainPanel.getInstance()

    @get:JvmName("followViewModelLazy")
    private val followViewModel by viewModels<UserFollowViewModel>(factoryProducer = {
        val followId = data?.fromUserId ?: 0L
        UserFollowViewModelFactor(followId)
    })

    internal val groupManagerViewModel = viewModels<GroupManagerViewModel>()

    private val locationDialog: LocationDialog by lazy {
        LocationDialog(requireActivity())
    }

    /** Where the ads of a non-VIP user's chat start, and how many messages apart they are. */
    internal var chatAdAnchorId: Long? = null
    /**
     * Read once when the fragment is constructed, so a later config change does not reach a card
     * that already exists.
     */
    internal val chatAdInterval = GlobalConfig.getConfig().singleChatAdFreq

    @get:JvmName("chatAdapterLazy")
    val chatAdapter by lazy {
        // The current user's header does not open a user home, unlike the remote user's header.
        val fromUser = if (chatViewModel != null) {
            UserHeaderParams(
                size = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.chat_avatar_size),
                isOpenUserHome = false,
                userInfo = UserInfoManager.getInstance().getCurrentUserInfo()
            )
        } else {
            null
        }

        // Uses whatever message is in the LiveData at first access; if nothing has loaded yet, the
        // remote header stays null for the life of this adapter.
        val remoteUser = chatViewModel?.getMessageLiveData()?.value?.fromUser?.let { user ->
            UserHeaderParams(
                size = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.chat_avatar_size),
                isOpenUserHome = true,
                userInfo = user
            )
        }
        val workContentParams = chatViewModel?.getWorkContentParams()

        val adapter =
            ChatAdapter(fromUser, remoteUser, workContentParams, this)
        // A blank view, so an empty chat shows nothing instead of a placeholder.
        adapter.setEmptyView(View(requireActivity()))
        // Each callback is a handler object holding this fragment, so it can reach the view model,
        // dialogs and binding when an item is clicked.
        adapter.onImageClick = ChatImagePreviewHandler(this)
        adapter.onVipItemClick = ChatVipOpenHandler(this)
        adapter.onSysItemClick = ChatBlockHandler(this)
        adapter.onJumpWorkClick = ChatCheckStatusHandler(this)
        adapter.onItemGroupClick = ChatGroupProfileHandler(this)
        adapter.onGroupButtonClick = ChatGroupJoinHandler(this)
        adapter
    }

    fun getChatAdapter() = chatAdapter

    /**
     * This is also lazy and captures the view model's state at first access; the chat state
     * collector changes its fields and binds it again.
     */
    internal val inputBarParams: InputBarParams by lazy {
        InputBarParams(
            inputText = chatViewModel?.inputText?.get(),
            hint = RWrapper.getString(R.string.default_input_hint),
            hasImgBg = true,
            hiddenRecord = false,
            hiddenImg = false,
            sendAction = { textMessage(it.trim()) },
            sendRecord = { audioMessage(it) },
            sendEmoticon = { bean ->
                viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
                    // Runs in the view lifecycle scope, so a pending send is cancelled when the
                    // view is destroyed.
                    chatViewModel?.sendEmotion(bean)
                }
            },
            clickImgAction = PhotoSendAction(this),
            clickEmoticonAction = {
                FloatInputWrapper.instance.apply {
                    // The floating input shares this same params object, so both input surfaces
                    // read the same fields.
                    params = inputBarParams
                    listener = InputChangeCallback(this@ChatCardFragment)
                    open(requireActivity(), 2)
                }
            },
        )
    }

    fun getInputBarParams() = inputBarParams

    fun getFollowViewModel() = followViewModel

    internal var isScrollToTop = false

    override fun getCardData(): CardData.Chat? {
        // The card data must be put under this exact key by whoever creates the fragment.
        return arguments?.getParcelableCompat("keyChatCard", CardData.Chat::class.java)
    }

    /**
     * Null when there is no card data, so the key can never match a real card.
     */
    fun getCardKey(): String? = getCardData()?.buildCardKey()

    override fun onViewReady() {
        // initView comes first so the adapter, input bar and refresh listener are in place before
        // initData's collectors and observers start feeding them.
        initView()
        initData()
    }

    private fun textMessage(text: String) {
        // If the send fails, SendChatErrorCallback receives the text that was being sent.
        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false, SendChatErrorCallback(this, text))) {
            sendChatBody(text)
        }
    }

    private fun audioMessage(record: RecordManager.Record) {
        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false, SendChatByAudioError)) {
            sendChatByAudioBody(record)
        }
    }

    @SuppressLint("SyntheticAccessor")
    fun initData() {
        val chatViewModel = chatViewModel ?: return
        // Nothing is subscribed unless both the view model and the binding exist.
        val it = vb ?: return
        // Each collector is a fresh object built for this view, and its emit method is what the
        // flow calls.
        collectFragmentFlow(groupInfoFlow, FriendGroupCollector<Any>(this)::emit)
        collectFragmentFlow(chatViewModel.chatStateFlow, ChatStateCollector(this, chatViewModel)::emit)
        collectFragmentFlow(WebsocketManager.getInstance().newChatMessage, NewChatMessageCollector(this)::emit)
        collectFragmentFlow(chatViewModel.newMessageFlow, NewMessageSyncCollector(this)::emit)
        // Only UserInfo values update the header; anything else from the conversation flow is
        // ignored.
        collectLatestFragmentFlow(MainPanel.getInstance().conversationFlow) { user ->
            if (user is UserInfo) updateUserHeader(user)
        }
        chatViewModel.bgImageLiveData.observe(viewLifecycleOwner, BackgroundImageObserver(this))
        chatViewModel.listData.observe(viewLifecycleOwner, ChatCardDataCallback(this))
        chatViewModel.commonScrollObserve(viewLifecycleOwner, it.recyclerView)
        chatViewModel.coordinateChanged.observe(viewLifecycleOwner) { changed ->
            if (changed) chatViewModel.updateDisplayCity()
        }
        followViewModel.followStatus.observe(viewLifecycleOwner) { status ->
            status?.let(followStatusHandler())
        }
        mainPanel.currentCardKey.observe(viewLifecycleOwner, ChatCardCardKeyCallback(this, it))
        // The config request and the first city update run once here, after every observer is
        // attached, so their results are observed.
        chatViewModel.requestConfig()
        chatViewModel.updateDisplayCity()
        // Applies the binding now rather than on the next frame.
        it.executePendingBindings()
    }

    internal fun loadBackground(url: String?) {
        // A null url returns before the image is touched, so the previous background stays.
        backgroundBinding?.ivBackground?.bindImgUrl(url ?: return)
    }

    fun initView() {
        val root = vb?.root ?: return
        backgroundBinding = IncludeBackgroundBinding.bind(root)

        // May be set to null when onCreate built no view model.
        vb?.viewMode = chatViewModel

        vb?.recyclerView?.also { list ->
            val adapter = chatAdapter
            list.adapter = adapter
            val decoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
            // The decoration is added only if its drawable resolves.
            RWrapper.getDrawable(R.drawable.item_chat_decoration)?.also { deco ->
                decoration.setDrawable(deco)
                list.addItemDecoration(decoration)
            }
            // This runs until the list can scroll up, after the first layouts, when the list has
            // its real height and item count.
            list.viewTreeObserver.addOnGlobalLayoutListener(ChatCardScrollListener(this, list.viewTreeObserver))
        }
        // A pull to refresh goes through ChatCardLoadMoreAction, not straight to loadData.
        vb?.swipe?.setOnRefreshListener { vb?.let { ChatCardLoadMoreAction(it, this).invoke() } }

        vb?.inputBar?.also { inputBar ->
            inputBar.bindInput(inputBarParams)
            inputBar.getEditText().setOnDelayClick(block = ChatInputEditClick(this))
        }

        vb?.cityView?.setOnDelayClick {
            locationDialog.show()
        }
        vb?.actionImage?.setOnDelayClick(block = MoreMenuClick(this))
        vb?.inputAd?.root?.setOnDelayClick(block = ChatSendClick(this))

        val isNotBBAi = chatViewModel?.getFromUserInfo()?.isNotBBAi.booleanOrFalse()
        // A null user or flag counts as false, so the follow UI is bound only when isNotBBAi is
        // known to be true.
        if (isNotBBAi) {
            vb?.also {
                initFollowStatus(
                    followViewModel,
                    it.subtitle,
                    it.imageView
                )
            }
        }
    }

    internal fun loadData(byScroll: Boolean) {
        val chatViewModel = chatViewModel ?: return
        // Only scroll-triggered loads are skipped while one is running; other callers start a new
        // load anyway.
        if (byScroll && chatViewModel.isLoading.value == true) {
            return
        }
        chatViewModel.isLoading.value = true
        // On failure, this handler clears the loading flag and the refresh spinner, matching what
        // the success path does.
        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false) {
            chatViewModel.isLoading.value = false
            vb?.swipe?.isRefreshing = false
        }) {
            // The flow is run to completion and its values are dropped; the results reach the list
            // through the view model's own LiveData.
            chatViewModel.loadList(byScroll).collect { }
            chatViewModel.isLoading.value = false
            vb?.swipe?.isRefreshing = false
            LoadDataCallback(byScroll, this@ChatCardFragment).invoke(null)
        }
    }

    internal suspend fun loadGroupInfoByList(list: List<ChatMessageBean>) {
        val groups = list.filter { it.isGroup }
        // Non-group messages are dropped, and group messages with no group data give "" and are
        // removed next; for ids "a", "", "b" the request gets ["a", "b"]. Duplicate ids stay in
        // the list.
        val groupIDs = groups.map { it.messageGroupData()?.groupID.orEmpty() }.toMutableList()
        groupIDs.removeIf { groupId -> groupId.isBlank() }
        // Stop when no valid ids remain. The batch request below then needs at least one id.
        if (groupIDs.isEmpty()) return
        // Nothing is emitted when the group lookup returns null data.
        val groupInfos = getGroupInfoById(groupIDs) ?: return
        val groupCovers = arrayListOf<FriendGroupBean>()
        val requestData = GroupIDsReq(groupIds = groupIDs)
        // The batch call supplies join status; a null body leaves statusList null, so every group
        // is marked not joined.
        val request =
            Api.api(IGroupApi::class.java, requestData)
                .batchGroupInfo(requestData)
                .content
        val statusList = request?.data
        groupInfos.forEach {
            // A JSON round trip turns each looked-up group into a FriendGroupBean; if either step
            // throws, that group is skipped and the rest continue.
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
                    bean.isGroupMember = statusList?.firstOrNull { status -> TextUtils.equals(status.groupID, it.groupID) }?.isJoined.booleanOrFalse()
                    groupCovers.add(bean)
                }
            }
        }
        // Emitted even when every conversion failed and the list is empty.
        groupInfoFlow.emit(groupCovers)
    }

    /**
     * Returns the lookup's data as it stands, which may be null.
     */
    internal suspend fun getGroupInfoById(groupID: List<String>) = OpenIMManager.getGroupsInfo(groupID).data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without card data the view model stays null, and the fragment shows an inert card.
            val message = data ?: return
            chatViewModel = ViewModelProvider(this, ChatCardViewModelFactory(message)).get(
                ChatCardViewMode::class.java
            )
            chatViewModel?.chatUser = message.fromUser
            // A missing partner id becomes 0.
            chatViewModel?.userId = message.fromUserId ?: 0
            // A missing work id becomes -1 here.
            chatViewModel?.workId = message.workId ?: -1
        }
    }

    internal fun syncMessages() {
        // Only the card currently on screen marks its messages read, so resuming a hidden card
        // leaves them unread.
        if (!isCurrentCard())
            return
        val chatViewModel = chatViewModel ?: return
        // Marks every message for this partner and work as read.
        MessageManager.readMsgAll(chatViewModel.userId, chatViewModel.workId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the current card marks new messages read.
        syncMessages()
    }

    companion object {}

    /**
     * Pairs a list position with the message at that position.
     */
    data class NotifyChatItem(val position: Int, val data: ChatMessageBean)
}

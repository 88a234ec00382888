package com.galvafen.miao.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.tencent.android.tpush.XGPushConfig
import com.galvafen.base.BaseApp
import com.galvafen.base.collectLatestInScope
import com.galvafen.base.withMainDispatcher
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.MessageResultBean
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.appendCardBottomHeight
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.IMUtil
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.withSuspendFromOpenIM
import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.NotifyWorkBean
import com.galvafen.miao.openim.isGroupConversation
import com.galvafen.miao.openim.isMessageMuted
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.miao.user.follow.UserFollowManager
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class CardManager {
    /**
     * 卡片列表
     */
    val cardsLiveData = MutableLiveData(CardsWithRunnable(emptyList(), null))

    /**
     * 接口请求卡片
     */
    private var bottleJob: Job? = null

    /**
     * 已经加载过的卡片数量
     */
    private var loadedCount = 0

    internal val bottleCards = ArrayList<CardData.Bottle>()
    private val atMessages = ArrayList<Message>()
    private var notifyConversation: ConversationInfo? = null

    /**
     * 最近一次作品状态检查是否因异常而失败
     */
    @Volatile
    private var lastWorkCheckFailed = false


    // 广告特殊处理
    val homeCardsManager by lazy {
        listOf(
            HomeTtFeedAdManager.instance,
            HomeRewardAdManager,
        )
    }

    companion object {
        private const val TAG = "CardManager"

        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CardManager() }

        @JvmStatic
        fun getInstance(): CardManager = instance

        fun currentCardKey() = MainPanel.getInstance().currentCardKey.value ?: "invalid"


        /**
         * 给卡片列表去重，并定位到正在展示的卡片
         * 当前卡片之后的卡片[curIndex:cards.size - 1]去重保留，之前的卡片[0..curIndex]取前3张添加至列表最前端
         * @param cards 卡片列表
         */
        fun distinctByCardKey(cards: List<CardData>): ArrayList<CardData> {
            // Returns -1 when no card matches the current key, which sends the list to the plain
            // distinct path below.
            val curIndex = cards.indexOfFirst { it.buildCardKey() == currentCardKey() }
            // The split only applies when the current card has cards both before and after it; at
            // index 0 or at the last index the whole list is deduplicated in order instead.
            if (curIndex > 0 && curIndex < cards.size - 1) {
                // The current card sits at index 0 of this slice, so if it has duplicates further
                // on, distinctBy keeps this first copy.
                val out = cards.subList(curIndex, cards.size).distinctBy { it.buildCardKey() }
                // Earlier cards whose key also occurs from the current card on are dropped, and at
                // most 3 of the rest are kept. Example: curIndex 5 with 2 of the 5 earlier cards
                // repeated later leaves 3 earlier cards, all kept.
                val toastData =
                    cards
                        .subList(0, curIndex)
                        .filter { data -> out.none { it.buildCardKey() == data.buildCardKey() } }
                        .take(3)
                // The kept earlier cards go in front, so the current card ends up at index
                // toastData.size, not at its old index.
                return ArrayList(toastData + out)
            }
            return ArrayList(cards.distinctBy { it.buildCardKey() })
        }

    }


    suspend fun unsetAtWork(workIds: List<Long>) {
        // Without the notification conversation there is nothing to mark as read, so the bottle
        // cards are left untouched too.
        val conversation = notifyConversation ?: return

        // The cards are removed before the IM call, so they are gone even if marking the messages
        // as read fails.
        bottleCards.removeIf { it.work.id in workIds }
        // Picks only messages whose extension carries a NotifyWorkBean for one of the given work
        // ids; other messages give a null id and never match.
        val atUnsetIds =
            atMessages.filter {
                val ext = it.ext
                val customExt =
                    (ext as? MsgExpand)?.customExt?.takeIf { customExt -> customExt.data is NotifyWorkBean }
                (customExt?.data as? NotifyWorkBean)?.workId in workIds
            }.map { it.clientMsgID }
        withSuspendFromOpenIM { call ->
            OpenIMClient.getInstance().messageManager.markMessagesAsReadByMsgID(
                conversation.conversationID,
                atUnsetIds,
                call
            )
        }
        // Only the messages just marked as read are dropped; the other unread notifications stay
        // in the list.
        atMessages.removeIf { it.clientMsgID in atUnsetIds }
    }

    init {
        GlobalScope.launch {
            OpenIMManager.conversationFlow.collect {
                // Only updates from the "10000" sender, the same id used to find the notification
                // conversation, trigger a reload.
                if ((it as? Message)?.sendID == "10000") {
                    loadAtCards()
                }
            }
        }
        OpenIMManager.syncFlow.collectLatestInScope(GlobalScope) {
            loadAtCards()
        }
        // If sync already finished before this instance was created, the sync flow may not emit
        // again, so the load is started here directly.
        if (OpenIMManager.synced) {
            loadAtCards()
        }
    }

    fun loadAtCards() {
        GlobalScope.launch(Dispatchers.Main) {
            val callBack = OpenIMManager.loadConversation()
            val conversations = callBack.data ?: return@launch
            // Sets the field before the null check, so when the conversation is missing, the field
            // is cleared and unsetAtWork becomes a no-op.
            notifyConversation = conversations.firstOrNull { it.userID == "10000" } ?: return@launch
            val conversation = notifyConversation ?: return@launch
            // With nothing unread, any notification cards still shown are stale; the card list is
            // rebuilt only when some were present.
            if (conversation.unreadCount <= 0) {// 没有未读通知
                // 需要检查之前是否有atCards？
                if (bottleCards.isNotEmpty()) {
                    bottleCards.clear()
                    withMainDispatcher {
                        this@CardManager.makeSureUnreadChatCard(needScrollToTop = false)
                    }
                }
                return@launch
            }

            val msgCallBack = OpenIMManager.loadMsgList(conversation.conversationID, null)
            msgCallBack.data?.messageList?.let {
                // Only unread messages become cards; read ones would bring back cards the user
                // already handled.
                val unread = it.filter { !it.isRead }
                // The extension info is built off the main thread; the MsgExpand casts below
                // depend on this having run.
                withContext(Dispatchers.IO) {
                    unread.forEach { msg ->
                        IMUtil.buildExpandInfo(msg)
                    }
                }
                // When the message list call returns no data, the previous atMessages are kept and
                // reused below.
                atMessages.clear()
                atMessages.addAll(unread)
            }
            Log.d(TAG, "loadAtCards() called v3 " + atMessages.size)

            val atCards = ArrayList<CardData.Bottle>()
            val needUnsetWorks = ArrayList<Long>()
            atMessages.mapNotNull {
                // 消息类型判断
                val ext = it.ext
                (ext as? MsgExpand)?.customExt?.takeIf { customExt -> customExt.data is NotifyWorkBean }
            }.forEach { customExt ->
                val msgType = customExt.msgType
                // atFollowWork is true for every notification type except the follower-work
                // notification.
                val atFollowWork =
                    msgType != BaseCustomExt.MsgTypeSystemNotifyFollowerWork
                        // 获取卡片信息
                        val cardData =
                            (customExt.data as? NotifyWorkBean)?.workId.let { workId ->
                                // 优先使用当前展示
                                bottleCards.firstOrNull {
                                    // Reuses a work already held in bottleCards so no new request
                                    // is made, but the follow flag is taken from the current
                                    // message.
                                    it.work.id == workId
                                }?.let { bottle -> CardData.Bottle(bottle.work, atFollowWork) }
                                    ?: loadWorkAndComment(customExt)
                                        ?.let { result -> CardData.Bottle(result.workInfo, atFollowWork) }
                            }
                        // A null card means the work could not be found, so its notification
                        // is marked read below; if the check itself failed it stays unread.
                        if (cardData != null) {
                            atCards.add(cardData)
                        } else {
                            // 请求不到作品时清除通知红点
                            (customExt.data as? NotifyWorkBean)?.workId?.takeIf { !lastWorkCheckFailed }?.let { workId ->
                                needUnsetWorks.add(workId)
                            }
                        }
            }
            bottleCards.clear()
            // Several notifications can point at the same work; only the first card for each work
            // id is kept.
            bottleCards.addAll(atCards.distinctBy { it.work.id })

            val follows = ArrayList<Long>()
            bottleCards.mapNotNullTo(follows) {
                it.extractUserId()
            }
            // Loads follow state for the card authors before the cards are shown.
            UserFollowManager.loadIds(follows)

            // An empty id list still makes the mark-as-read call, with an empty message list.
            unsetAtWork(needUnsetWorks)
            this@CardManager.makeSureUnreadChatCard(false)
        }
    }


    suspend fun loadAndAddCards(count: Int, needScrollTop: Boolean) {
        loadCards(count)?.let {
            addCards(it, needScrollTop)
        }
    }

    suspend fun loadCards(count: Int): List<CardData>? {
        val calendar = Calendar.getInstance()
        val day =
            "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
        // The daily counter is keyed by the local calendar date; on the first load of a new day it
        // is reset to 0.
        val countDay = SPUtils.getInstance("").getString("loaded_cards_count_dt", "")
        if (countDay != day) {
            SPUtils.getInstance("").put("loaded_card_count", 0)
            SPUtils.getInstance("").put("loaded_cards_count_dt", day)
        }
        var preloadSize = SPUtils.getInstance("").getInt("loaded_card_count", 0)
        Log.d(TAG, "requestBottleData() called with: preSize = $count,$loadedCount,$preloadSize")
        // loadedCount counts cards loaded by this instance; preloadSize is the stored count for
        // the whole day.
        val body = Api.api(IWorkApi::class.java).loadBottleWorks(count, loadedCount, preloadSize)
        val status = body.status
        val message = body.message
        val size = body.content?.size
        Log.d(TAG, "requestBottleData() called result with :$status ,$message,$size")
        if (body.isActionSuccess()) {
            // The event is only reported for the first successful page of this instance.
            if (loadedCount == 0) {
                AnalyseManager.reportEvent(
                    "new_user_home_card_loaded_success",
                    mapOf("count" to (body.content?.size ?: 0).toString())
                )
            }
            return body.content?.map { result ->
                result.bgImgUrl?.let {
                    // The background is only preloaded into Glide's cache here; the load result is
                    // not awaited.
                    Glide.with(BaseApp.instance).load(it.transferOssUrl()).preload()
                }
                // special 101 maps to a star-sign card, 102 to a web card, and any other value to
                // a bottle card.
                val data = when (result.special) {
                    101 -> {
                        CardData.StarSign(result)
                    }
                    102 -> {
                        // A 102 result without an extension url becomes an empty card, so the page
                        // size stays the same.
                        result.extInfo?.url?.let { url -> CardData.Web(url.appendCardBottomHeight()) }
                            ?: CardData.Empty()
                    }
                    else -> {
                        // Only plain bottle cards are marked with isCountValid.
                        result.countValid = true
                        CardData.Bottle(result, false)
                    }
                }
                data
            }?.apply {
                // Both counters grow by the full page size, including star-sign, web and empty
                // cards.
                loadedCount += this.size
                preloadSize += this.size
                SPUtils.getInstance("").put("loaded_card_count", preloadSize)
            }
        }
        // A failed response gives null, and so does a successful one without content.
        return null
    }

    suspend fun loadWorkAndComment(ext: BaseCustomExt<*>): MessageResultBean? {
        // A null ext.data gives null; a data object that is not a NotifyWorkBean would make this
        // cast throw.
        lastWorkCheckFailed = false
        val notifyWorkBean = ext.data as NotifyWorkBean? ?: return null
        val workId = notifyWorkBean.workId
        val commentId = notifyWorkBean.commentId
        Log.d(TAG, "loadWorkAndComment() called with: workId = $workId, commentId = $commentId")
        try {
            val checkResStatusReq = CheckResStatusReq(
                when (ext.msgType) {
                    // Each notification type maps to its own check code; unknown types send 0.
                    BaseCustomExt.MsgTypeSystemNotifyFollowerWork -> 9
                    BaseCustomExt.MsgTypeSystemNotifyAtInWork -> 10
                    BaseCustomExt.MsgTypeSystemNotifyAtInComment -> 11
                    BaseCustomExt.MsgTypeSystemNotifyReplyComment -> 12
                    else -> 0
                },
                workId = workId,
                commentId = commentId
            )
            val response =
                Api.api(IWorkApi::class.java, checkResStatusReq).check(checkResStatusReq)
            return response.content?.also {
                it.workInfo
                    ?.scrollItemByComment = it.commentInfo
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Errors are printed and recorded in lastWorkCheckFailed; callers get null.
            lastWorkCheckFailed = true
            e.printStackTrace()
        }
        return null
    }

    /**
     * 更新漂流瓶列表
     */
    suspend fun reloadByGenderFilter() {
        //保留当前卡片及之前的卡片
        val current = cardsLiveData.value?.cards?.toMutableList() ?: emptyList()
        // If no card matches, the index is -1 and lastCards below is empty, so only the new cards
        // remain.
        val currentCardIndex = current.indexOfFirst { it.buildCardKey() == currentCardKey() }
        val lastCards =
            current.subList(0, (currentCardIndex + 1).coerceAtLeast(0).coerceAtMost(current.size))

        val newCards = loadCards(8) ?: emptyList()
        val newCardsWithRunnable =
            CardsWithRunnable(distinctByCardKey(lastCards + newCards), Runnable {
                GlobalScope.launch {
                    MainPanel.getInstance().toastFlow.emit(true)
                }
            })
        cardsLiveData.value = newCardsWithRunnable
    }

    fun addCards(list: List<CardData>, needScrollTop: Boolean) {
        Log.d(TAG, "addCards() called with: cards = $list")
        if (list.isEmpty()) return
        val newList = ArrayList<CardData>()
        //加载卡片用户的关注状态
        UserFollowManager.loadIds(ArrayList(list.mapNotNull { card -> card.extractUserId() }))
        // Scrolling to top replaces the whole list with the new cards, since the old ones are not
        // carried over.
        if (!needScrollTop) {
            val origin = cardsLiveData.value?.cards ?: emptyList()
            newList.addAll(origin)
        }
        newList.addAll(list)
        val distinctCards = distinctByCardKey(newList)
        cardsLiveData.value = CardsWithRunnable(distinctCards, null)
    }


    fun requestBottleData(needScrollTop: Boolean) {
        val inThisLaunch = bottleJob
        // A load already in progress wins; the new request is dropped rather than queued.
        if (inThisLaunch?.isActive == true)
            return// 正在获取，不进行更新操作
        bottleJob = GlobalScope.launch(Dispatchers.Main) {
            this@CardManager.loadAndAddCards(8, needScrollTop)
        }
    }


    /** 选中的作品卡片：其通知标记为已读 */
    suspend fun selectCardInScope(card: CardData.Bottle) {
        card.work.id?.let { unsetAtWork(listOf(it)) }
    }

    /** 推送的静默刷新：重新拉取消息，未读聊天卡片随之更新 */
    fun pushRefresh(userId: String) {
        Log.d(TAG, "pushRefresh() called with: userId = $userId")
        MessageManager.refresh()
    }

    /** 更新某个用户的作品卡片（如备注名）并重新发布卡片列表 */
    fun refresh(userId: String, update: (BottleWorkBean) -> Unit) {
        val cards = cardsLiveData.value?.cards ?: return
        cards.filterIsInstance<CardData.Bottle>().filter { it.extractUserId()?.toString() == userId }
            .forEach { update(it.work) }
        cardsLiveData.value = CardsWithRunnable(cards, null)
    }

    fun removeCard(cardKey: String) {
        val cards = cardsLiveData.value?.cards ?: return
        cardsLiveData.value = CardsWithRunnable(cards.filterNot { it.buildCardKey() == cardKey }, null)
    }

    fun makeSureUnreadChatCard(needScrollToTop: Boolean) {
        val chat =
            MessageManager.cache.values.flatten()
                .filterNot {
                    it.cardKey == currentCardKey()
                }
        val groupChat =
            OpenIMManager.conversations?.filter {
                it.isGroupConversation()
            }?.filterNot {
                CardData.GroupChat(it).buildCardKey() == currentCardKey()
                        || it.isMessageMuted()
            }

        // The badge counts each cached chat message but group chats by unread count. The chat and
        // group currently open are left out, and so are muted groups.
        XGPushConfig.setBadgeNum(BaseApp.instance, chat.size + (groupChat?.sumOf { it.unreadCount }
            ?: 0))
        // Muted conversations still get cards, so they are added even though the badge skips them.
        val mutedCards =
            OpenIMManager.conversations?.filter {
                OpenIMManager.mutedConversationIds.contains(it.conversationID)
            }?.map { CardData.GroupChat(it) } ?: emptyList()
        val groupCards =
            (groupChat?.map { CardData.GroupChat(it) } ?: emptyList()) + mutedCards
        val newMessageCards =
            chat.groupBy { it.cardKey }.map { CardData.Chat(it.value.first(), it.value.size) }
        val atCards = bottleCards.filterNot { it.buildCardKey() == currentCardKey() }

        val curCards = cardsLiveData.value?.cards?.toMutableList() ?: ArrayList()
        Log.d(
            TAG,
            "makeSureUnreadChatCard() called :$needScrollToTop,${chat.size}- ${newMessageCards.size} - ${groupCards.size} - ${mutedCards.size} -${curCards.size}"
        )

        if (curCards.isEmpty()) {
            this.addCards(groupCards + newMessageCards + atCards, false)
            return
        }
        val newIds = (groupCards + newMessageCards + atCards).map { it.buildCardKey() }
        // Cards about to be added are removed from the current list so each one appears only once.
        curCards.removeIf {
            it.buildCardKey() in newIds
        }
        val fromIndex = curCards.indexOfFirst { it.buildCardKey() == currentCardKey() }
            .let { if (it < 0) 0 else it }
        // When curCards is empty after the removal, toIndex becomes -1 and chat cards go to index
        // 0.
        val toIndex =
            (fromIndex).coerceAtMost(curCards.size - 1)
        // Chat and notification cards go right after the current card; group cards go in at its
        // own index, which pushes the current card back.
        curCards.addAll(toIndex + 1, newMessageCards + atCards)
        curCards.addAll(toIndex.coerceAtLeast(0), groupCards)
        val list = distinctByCardKey(curCards)
        cardsLiveData.value = CardsWithRunnable(list, null)
    }

    fun insertSinceCurrent(
        card: CardData,
        offset: Int,
        wrap: Runnable?,
    ) {
        Log.d(
            TAG,
            "insertSinceCurrent() called with: cards = ${card.buildCardKey()}, offset = $offset "
        )

        // 当前打开的聊天界面
        if (currentCardKey() == card.buildCardKey())
            // The card for the chat that is already open is never inserted.
            return
        val origin = cardsLiveData.value?.cards?.toMutableList() ?: emptyList()
        val cardIndex = origin.indexOfFirst { it.buildCardKey() == currentCardKey() }
        val currentIndex = if (cardIndex < 0) 0 else cardIndex
        val index = currentIndex + offset
        // An offset that would go past the end is clamped, so the card is added at the end.
        val toPosition = index.coerceAtMost(origin.size)

        Log.d(TAG, "insertFragment() called with: toPosition = $toPosition, cardData = ${card.buildCardKey()}")
        val subHead =
            origin.subList(0, toPosition).filter {
                it.buildCardKey() != card.buildCardKey()
            }
        val subTail =
            origin.subList(toPosition, origin.size).filter { it.buildCardKey() != card.buildCardKey() }
        val newList = ArrayList<CardData>()
        newList.addAll(subHead)
        newList.add(card)
        newList.addAll(subTail)
        val newCards = distinctByCardKey(newList)
        cardsLiveData.value = CardsWithRunnable(newCards, wrap)
    }
}

/*
 * Backs a one-to-one or group chat screen: it turns the input view model's emoticon, text and
 * picture flows into sends, and it pages conversation history from OpenIMManager into
 * messagesLiveData. Each send is added to the list before the subclass's sendMessage reports back,
 * and it is removed again if the send fails. Every change to messagesLiveData calls
 * updateMsgWithInfo, while fetchUserInfo loads sender profiles into userInfoMap and calls it
 * again. getMsgListWithAds can then space placeholder ad entries through a built list.
 */
package com.galvafen.miao.chat.openim

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.collectLatestInScope
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.IMUtil
import com.galvafen.miao.openim.OpenIMCallBack
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.views.RecordManager
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.Message
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 单聊/群聊数据基类
 */
abstract class OpenIMChatViewModel(val conversationId: String, val inputViewModel: InputViewModel) :
    ViewModel() {

    private val tag = "OpenIMChatViewModel"

    /**
     * Paging cursor holding the first message of the last raw page; null means the next load
     * starts from the newest messages.
     */
    private var lastMsg: Message? = null
    /**
     * Lets loadMsgList drop load-more requests while a load runs, and cancel it on refresh.
     */
    private var loadJob: Job? = null

    /**是否加载最新的消息*/
    var isLatestPage: Boolean = false

    /**
     * Server id of the message the first ad is placed before; once set, later getMsgListWithAds
     * calls reuse it.
     */
    var anchorMsgId: String? = null

    /**是否可以加载更多的消息*/
    var canLoadMore: Boolean = true


    /**是否正在录制语音*/
    val voiceRecordingLive = MutableLiveData(false)

    val messageLive = MutableLiveData<Message>()


    /**消息列表*/
    val messagesLiveData = MutableLiveData<List<Message>>(emptyList())
    val mediatorMessages = MediatorLiveData<List<Message>>(emptyList())


    /**
     * Read once at construction; values below 1 turn off ad insertion in getMsgListWithAds.
     */
    val bannerAdFrequency = GlobalConfig.config.groupChatBannerAdFred

    /**
     * Keyed by the string userID, or the numeric userId when that is empty.
     */
    val userInfoMap = mutableMapOf<String, UserInfo>()
    /**
     * Ids whose request is still running, so fetchUserInfo does not ask for them twice.
     */
    val requestingUserIds = mutableSetOf<String>()

    init {
        inputViewModel.emoticonFlow.collectLatestInScope(viewModelScope) { bean: EmoticonBean ->
            sendMsg(OpenIMManager.createFaceMsg(0, GsonUtils.toJson(bean)) ?: return@collectLatestInScope)
        }

        inputViewModel.sendFlow.collectLatestInScope(viewModelScope) {
            // Input made only of whitespace is rejected with a toast instead of being sent.
            if (it.trim().isEmpty()) {
                ToastWrapper.showToast("输入消息不可为空")
                return@collectLatestInScope
            }
            sendMsg(
                OpenIMManager.createTextMsg(it.toString()) ?: return@collectLatestInScope
            )
        }

        inputViewModel.clickFlow.collectLatestInScope(viewModelScope) { sendPicture(it) }
        // Only raises the recording flag; sendVoice sends the record and lowers it again.
        inputViewModel.voiceFlow.collectLatestInScope(viewModelScope) { voiceRecordingLive.value = true }

        // No list is passed on here; updateMsgWithInfo is the only thing this source triggers.
        mediatorMessages.addSource(messagesLiveData) {
            updateMsgWithInfo()
        }


    }

    /**
     * Called only when the send callback reports success.
     */
    open fun onSendSuccess(msg: Message) {}

    fun fetchUserInfo(ids: Set<String>) {
        // Skips the current user, ids already in flight and ids already cached.
        val idsToLoad = ids.filterNot {
            it == UserInfoManager.getInstance().userIdStr ||
                it in requestingUserIds ||
                it in userInfoMap.keys
        }
        if (idsToLoad.isEmpty()) return
        viewModelScope.launch {
            // Ids are marked before the suspending request and unmarked after it returns, whether
            // or not users came back.
            requestingUserIds.addAll(idsToLoad)
            val userList = requestUserInfoList(idsToLoad)?.filterNotNull()
            if (!userList.isNullOrEmpty()) {
                userList.forEach {
                    // 优先使用字符串形式的 userID，为空时退回数字 userId
                    val key = if (!it.userID.isNullOrEmpty()) it.userID else it.userId.toString()
                    if (key != null) userInfoMap[key] = it
                }
                // The list is rebuilt only when at least one user was returned.
                updateMsgWithInfo()
            }
            requestingUserIds.removeAll(idsToLoad)
        }
    }

    /**
     * A null or empty result leaves userInfoMap unchanged.
     */
    abstract suspend fun requestUserInfoList(uids: List<String>): List<UserInfo>?


    abstract suspend fun sendMessage(message: Message): OpenIMCallBack<*>


    fun addMessage(msg: Message) {
        // Copies the list so observers get a new instance, e.g. [a, b] plus c gives [a, b, c]; a
        // null value starts a fresh one-item list.
        messagesLiveData.value = messagesLiveData.value?.toMutableList()
            .also { it?.add(msg) } ?: mutableListOf<Message>().apply { add(msg) }
        onNewMessage(msg)
    }

    fun sendMsg(message: Message) {
        viewModelScope.launch {
            // The message is shown and the input cleared before the send completes.
            isLatestPage = true
            addMessage(message)
            inputViewModel.inputText.value = ""
            val callBack = sendMessage(message)
            if (!callBack.success) {
                val code = callBack.errorCode
                Log.d(tag, "onError() called with: code = $code, error = ${callBack.error}")
                // For error code 1000 the callback's error text is shown; other codes get the
                // generic text.
                if (code != 1000) {
                    ToastWrapper.showToast("消息发送失败")
                } else {
                    ToastWrapper.showToast(callBack.error ?: "消息发送失败")
                }
                // On failure the message is removed from the shown list by clientMsgID and deleted
                // locally, but only when the list value is non-null.
                messagesLiveData.value?.also { shownMessages ->
                    messagesLiveData.value = shownMessages.toMutableList().apply {
                        removeIf { it.clientMsgID == message.clientMsgID }
                    }
                    OpenIMManager.deleteMsg(message, conversationId)
                }
            } else {
                onSendSuccess(message)
            }
        }
    }

    fun loadMsgList(loadMore: Boolean) {
        // Load-more is ignored while a load is running or once paging has ended; a refresh resets
        // the cursor and cancels any running load.
        if (loadMore && loadJob?.isActive == true) return
        if (loadMore && !canLoadMore) return
        Log.d(tag, "loadMsgList() called with: last msg = ${lastMsg?.serverMsgID}")
        if (!loadMore) {
            //reset setting
            lastMsg = null
            canLoadMore = true
            loadJob?.cancel()
        }
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            val loadResult = OpenIMManager.loadMsgList(conversationId, lastMsg)
            Log.d(tag, "loadMsgList() called with: $loadResult")
            if (!loadResult.success) {
                Log.d(tag, "loadMsgList() called ${loadResult.errorCode} ,${loadResult.error}")
                return@launch
            }
            val advanceMsg = loadResult.data as AdvancedMessage?
            val messages = advanceMsg?.messageList
            Log.d(tag, "loadMsgList() called ,${messages?.size}")
            var newMessages: MutableList<Message> = messages?.toMutableList() ?: mutableListOf()
            if (!loadMore) {
                lastMsg?.also { newMessages.add(it) }
            }
            newMessages.onEach { IMUtil.buildExpandInfo(it) }

            // Finds the last message marked first in its group, keeps it and everything after it,
            // and stops paging. For example, with 5 messages and index 1, takeLast(4) keeps
            // indices 1 to 4.
            val index = newMessages.indexOfLast { msg ->
                val msgExpand = msg.ext as? MsgExpand
                msgExpand?.isFirstMsgInGroup() == true
            }.takeIf { it >= 0 }
            if (index != null) {
                newMessages = newMessages.takeLast(newMessages.size - index).toMutableList()
                canLoadMore = false
            }
            isLatestPage = !loadMore
            if (loadMore) {
                // Older pages go in front of the messages already shown, so the list stays in page
                // order.
                messagesLiveData.value?.also { newMessages.addAll(it) }
            }
            messagesLiveData.value = newMessages
            // The cursor is taken from the raw page, before trimming; an empty page ends paging.
            if (messages != null && messages.isNotEmpty()) {
                lastMsg = messages[0]
            } else {
                canLoadMore = false
            }
        }
    }

    /**
     * 发送图片
     */
    suspend fun sendPicture(data: LocalMedia) {
        OpenIMManager.createPictureMsg(data)?.also { sendMsg(it) }
    }

    /**
     * 发送语音
     */
    fun sendVoice(data: RecordManager.Record) {
        // Records that are not AUDIO return at once without lowering the recording flag.
        if (data !is RecordManager.Record.AUDIO) return
        viewModelScope.launch(NetCoroutineException()) {
            val message = OpenIMManager.createSoundMsg(data)
            message?.also { sendMsg(it) }
            // Lowered even when no sound message could be created.
            voiceRecordingLive.value = false
        }
    }


    abstract fun updateMsgWithInfo()

    /** A message of this conversation arrived (after it was added). */
    open fun onNewMessage(msg: Message) {}

    /**
     * VIP users get the list unchanged. Otherwise highlighted entries are dropped, and an ad
     * placeholder goes before the anchor message and then every bannerAdFrequency entries. For
     * example, with 7 entries, anchor 2 and frequency 3: m0 m1 AD m2 m3 m4 AD m5 m6.
     */
    fun getMsgListWithAds(messageList: List<MessageWithUserInfo>): List<MessageWithUserInfo> {
        Log.d(tag, "getMsgListWithAds() called with: messageList = ${messageList.size}")
        //vip 不需要去广告
        if (UserInfoManager.getInstance().currentUserInfo?.isUserVip == true) {
            return messageList
        }
        val sourceList = messageList.filter { !it.isHighlighted }.toMutableList()
        if (bannerAdFrequency < 1) return messageList
        if (anchorMsgId == null) {
            //取出下标为2的消息id为Anchor id
            anchorMsgId = sourceList.getOrNull(2)?.message?.serverMsgID
        }
        val madeList = mutableListOf<MessageWithUserInfo>()
        var anchorIndex =
            sourceList.indexOfFirst { it.message?.serverMsgID == anchorMsgId }.coerceAtLeast(0)
        var index = 0
        while (true) {
            madeList.addAll(sourceList.subList(index, anchorIndex))
            // Each placeholder wraps an empty Message with a random clientMsgID, so every ad entry
            // has a distinct id.
            madeList.add(
                MessageWithUserInfo(Message().apply { clientMsgID = UUID.randomUUID().toString() },
                null, false, true)
            )

            val nextIndex = anchorIndex + bannerAdFrequency
            // Once the next ad would fall at or past the end, the rest of the list is added and no
            // more ads are placed.
            if (nextIndex >= sourceList.size) {
                madeList.addAll(sourceList.subList(anchorIndex, sourceList.size))
                break
            } else {
                index = anchorIndex
                anchorIndex = nextIndex
            }
        }
        return madeList.toList()

    }
}

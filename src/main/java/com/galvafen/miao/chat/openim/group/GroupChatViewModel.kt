/*
 * Drives one group chat screen: it loads the group's profile, conversation, messages and city
 * binding, and publishes each as LiveData or a flow for the UI to observe. Start-up runs an
 * initial load, and OpenIMManager's flows repeat it on sync, apply pushed group and conversation
 * changes, and feed in new messages. updateMsgWithInfo joins messages with cached sender info and
 * the owner flag into list rows, then starts sender and mention lookups for those messages.
 * groupInfo and conversationInfo hold the latest state, which owner checks and mute changes read.
 */
package com.galvafen.miao.chat.openim.group

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.JsonUtils
import com.galvafen.base.SingleLiveData
import com.galvafen.base.collectInScope
import com.galvafen.base.collectLatestInScope
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CityGroupInfo
import com.galvafen.maozhua.api.bean.GroupCityInfoReq
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.business.GroupIDReq
import com.galvafen.maozhua.api.business.UserIds
import com.galvafen.maozhua.api.operation.IGroupApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.home.groupchat.GroupChatStatus
import com.galvafen.miao.home.groupchat.MessageItemType
import com.galvafen.miao.chat.openim.MessageWithUserInfo
import com.galvafen.miao.chat.openim.OpenIMChatViewModel
import com.galvafen.miao.chat.openim.toMessageItemType
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.IMUtil
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.WorkAndCommentCustomExt
import com.galvafen.miao.openim.isMessageMuted
import kotlinx.coroutines.flow.MutableSharedFlow
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.launch

/**
 * Extends the shared OpenIM chat model with group-specific loading, and scopes every coroutine to
 * viewModelScope so that work ends when the model is cleared.
 */
class GroupChatViewModel(
    private val groupId: String,
    //群聊的 conversationId
    conversationId: String,
    inputViewModel: InputViewModel
) :
    OpenIMChatViewModel(conversationId, inputViewModel) {
    //群聊的信息
    private var conversationInfo: ConversationInfo? = null
    /**
     * Latest group profile, written only by updateGroupInfo; it is null until the first load, and
     * while it is null no sender counts as the owner.
     */
    var groupInfo: GroupInfo? = null
    val conversationInfoLiveData = MutableLiveData<ConversationInfo>()
    val groupInfoLiveData = MutableLiveData<GroupInfo>()
    /**
     * Starts as Normal and changes only after groupMixInfo answers in updateGroupInfo.
     */
    val groupStatusLiveData = MutableLiveData(GroupChatStatus.Normal)
    val backgroundLiveData = MutableLiveData<String>()
    val cityGroupInfoLiveData = MutableLiveData<CityGroupInfo>()
    /**
     * Set to true only when the city lookup fails with status 40004 and the current user owns the
     * group.
     */
    val ownerPermissionLiveData = SingleLiveData<Boolean>(null)
    val groupNameLiveData = MutableLiveData<String>()
    val groupAvatarLiveData = MutableLiveData<String>()
    /** The rows the list shows: messages with their senders (and ads for non-VIP users). */
    val messageItemsLiveData = MutableLiveData<List<MessageWithUserInfo>>()
    /** A mention whose work finished loading, to be drawn again. */
    val workInfoFlow = MutableSharedFlow<Message>()
    /** Whether this group's messages arrive without notification. */
    val muted = MutableLiveData<Boolean>()

    /**
     * The initial loads are started here as well as on syncFlow, so the screen fills without
     * waiting for a sync. Inside each launch, loadConversationInfo starts only after loadGroupInfo
     * returns.
     */
    init {
        Log.d(TAG, "init() called $groupId")
        //初始化消息，获取群备注名称，群聊会话信息
        //监听部分消息更新
        OpenIMManager.syncFlow.collectLatestInScope(viewModelScope) {
            loadMsgList(false)
            loadGroupInfo()
            viewModelScope.launch {
                loadConversationInfo()
            }
        }
        loadMsgList(false)
        viewModelScope.launch {
            loadGroupInfo()
            viewModelScope.launch {
                loadConversationInfo()
            }
        }
        //监听群变化
        OpenIMManager.friendFlow.collectLatestInScope(viewModelScope) { groupInfo ->
            if (groupInfo.groupID == groupId) {
                Log.d(TAG, "group info called with: groupInfo = ${groupInfo.status}")
                updateGroupInfo(groupInfo)
                loadGroupCityInfo()
            }
        }
        //监听群会话刷新的列表
        OpenIMManager.groupFlow.collectLatestInScope(viewModelScope) {
            it?.firstOrNull { conv -> conv.conversationID == conversationId }?.let {
                conversationInfo = it
                conversationInfoLiveData.value = it
                muted.value = it.isMessageMuted()
            }
        }
        // Every pushed message is handed to handleNewMessage, which drops those from other groups.
        OpenIMManager.conversationFlow.collectInScope(viewModelScope) {
            handleNewMessage(it)
        }
    }

    override fun onNewMessage(msg: Message) {
        loadGroupCityInfo()
    }

    /**
     * Accepts the result only when the call succeeded and returned exactly one group; an empty
     * list, several groups or a failure are just logged.
     */
    private suspend fun loadGroupInfo() {
        val groupId = groupId
        Log.d(TAG, "loadGroupInfo() called$groupId")
        val ret = OpenIMManager.getGroupsInfo(listOf(groupId))
        val list = ret.data
        if (ret.success && !list.isNullOrEmpty() && list.size == 1) {
            updateGroupInfo(list[0])
        } else {
            Log.d(TAG, "loadGroupInfo() called with error $ret")
        }
    }

    /**
     * Resolves sender profiles through the group API, and returns null when the response has no
     * content.
     */
    override suspend fun requestUserInfoList(uidList: List<String>): List<UserInfo>? {
        val ids = UserIds(uidList.toList())
        val api = Api.api(IGroupApi::class.java, ids)
        val result = api.groupUsersInfo(ids)
        return result.content?.list
    }

    /**
     * Sends through OpenIMManager with this view model's groupId as the target.
     */
    override suspend fun sendMessage(message: Message) =
        OpenIMManager.sendMsg(
            message,
            "",
            groupId
        )


    //更新消息，自己的instance，也及时发布
    override fun updateMsgWithInfo() {
        val messages = messagesLiveData.value
        val messageWithUserInfoList = messages?.map { message ->
            val userInfo = userInfoMap[message.sendID]?.also { info ->
                info.nickname = message.senderNickname
                info.photo = message.senderFaceUrl
            }
            MessageWithUserInfo(
                message,
                userInfo,
                message.sendID == groupInfo?.ownerUserID
            )
        }.orEmpty()
        Log.d(TAG, "updateMsgWithInfo() called ${messages?.size}")
        messageItemsLiveData.value = getMsgListWithAds(messageWithUserInfoList)
        if (messages != null) {
            // Sender ids are deduplicated, so a sender with many messages is requested once;
            // mention lookups cover the whole current list.
            val sendSet = messages.map { it.sendID }.toSet()
            fetchUserInfo(sendSet)
            loadAitWorkInfo(messages)
        }
    }

    /**
     * On success the city is published only when content is present. On failure the owner flag is
     * raised only for the owner with status 40004, and other failures are ignored.
     */
    fun loadGroupCityInfo() {
        viewModelScope.launch {
            val result = Api.api(IWorkApi::class.java).cityGroupInfo(groupId)
            if (result.isActionSuccess) {
                result.content?.let { cityInfo -> cityGroupInfoLiveData.value = cityInfo }
            } else {
                if (groupInfo?.ownerUserID == UserInfoManager.instance.userIdStr && result.status == 40004) {
                    ownerPermissionLiveData.value = true
                }
            }
        }
    }

    /**
     * Only mention messages (AitInComment or AitInWork) are checked, with one coroutine each, so
     * results are emitted in the order the requests finish, not in list order.
     */
    fun loadAitWorkInfo(messages: List<Message>) {
        val groupMessage = messages.filter {
            it.toMessageItemType() == MessageItemType.AitInComment
                    || it.toMessageItemType() == MessageItemType.AitInWork
        }
        groupMessage.forEach { message ->
            viewModelScope.launch {
                // Returns silently when ext is not a MsgExpand or its customExt is not a
                // WorkAndCommentCustomExt.
                val extInfo = ((message.ext as? MsgExpand)?.customExt ?: return@launch) as?
                        WorkAndCommentCustomExt
                    ?: return@launch
                // AitInWork sends resource type 10, and AitInComment sends 11.
                val resourceType = if (message.toMessageItemType() == MessageItemType.AitInWork) {
                    10
                } else 11
                val req = CheckResStatusReq(
                    resourceType,
                    extInfo.data?.workId,
                    extInfo.data?.commentId
                )
                val result = Api.api(IWorkApi::class.java, req).check(req)
                // The extension is mutated on the message itself, so the emitted message carries
                // the new workContent and status: 2 with content on success, 1 otherwise.
                if (result.isActionSuccess) {
                    extInfo.workContent = result.content
                    extInfo.workContentStatus = 2
                } else {
                    //work status
                    extInfo.workContentStatus = 1
                }
                workInfoFlow.emit(message)
            }
        }
    }

    private fun updateGroupInfo(groupInfo: GroupInfo) {
        Log.d(
            TAG,
            "updateGroupInfo() called with: groupInfo = ${groupInfo.groupName} ${groupInfo.memberCount} ${groupInfo.status}"
        )
        this.groupInfo = groupInfo
        groupInfoLiveData.value = groupInfo
        // The background comes from the "background" key of the group's ex JSON. An empty ex, a
        // missing key or a parse exception leaves ex empty, and the chat config fetched with
        // argument 3 supplies the image instead.
        var ex: String? = null
        try {
            val groupEx = groupInfo.ex
            ex = if (groupEx.isNullOrEmpty()) null else
                JsonUtils.getString(
                    groupEx,
                    "background",
                    ""
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (ex.isNullOrEmpty()) {
            viewModelScope.launch {
                val result = Api.api(IWorkApi::class.java).getChatConfig(3)
                result.content?.also {
                    it.bgImage?.let { url -> backgroundLiveData.value = url }
                }
            }
        } else {
            backgroundLiveData.value = ex
        }
        groupNameLiveData.value = groupInfo.groupName
        groupAvatarLiveData.value = groupInfo.faceURL
        //获取群信息
        viewModelScope.launch(NetCoroutineException()) {
            val req = GroupIDReq(groupId)
            val ret = Api.api(IGroupApi::class.java, req).groupMixInfo(req)
            if (ret.isSuccess()) {
                ret.content?.let {
                    if (it.isDismiss) {
                        groupStatusLiveData.value = GroupChatStatus.DisSolve
                    } else if (!it.isJoined) {
                        groupStatusLiveData.value = GroupChatStatus.Leaved
                    } else {
                        groupStatusLiveData.value = GroupChatStatus.Normal
                    }
                }
            }
        }

    }

    /**
     * Loads at most once. After groupFlow or an earlier load has set conversationInfo, this
     * returns at once, and later changes arrive only through groupFlow.
     */
    private suspend fun loadConversationInfo() {
        if (conversationInfo != null) {
            return
        }
        conversationInfo = OpenIMManager.getGroupConversation(groupId).data?.also {
            conversationInfoLiveData.value = it
            muted.value = it.isMessageMuted()
        }
    }

    /**
     * Messages are prepared before they are added, then their sender and any mention are looked
     * up. Content type 1511 also reloads the group profile.
     */
    private suspend fun handleNewMessage(message: Message) {
        if (groupId == message.groupID) {
            IMUtil.prepareMessage(message)
            Log.d(TAG, "addNewMessageListener() called ${message.textElem?.content}")
            addMessage(message)
            fetchUserInfo(setOf(message.sendID))
            loadAitWorkInfo(listOf(message))
            //该类型消息需要重新拉取群信息
            if (message.contentType == 1511) {
                loadGroupInfo()
            }
            loadGroupCityInfo()
        }
    }

    /**
     * The success toast appears only when isSuccess, called with handleToast set, reports success.
     */
    fun setGroupCityInfo(province: String, city: String) {
        viewModelScope.launch {
            val req = GroupCityInfoReq(
                if (true.booleanOrFalse) 1 else 0,
                groupId,
                province,
                city
            )
            val result = Api.api(IWorkApi::class.java, req).setCityGroupInfo(req)
            if (result.isSuccess(handleToast = true)) {
                ToastWrapper.showToast("设置成功")
            }
        }
    }

    /**
     * Clears the binding by sending blank province and city; the response is not checked.
     */
    fun cancelGroupCityInfo() {
        viewModelScope.launch {
            val req = GroupCityInfoReq(
                if (false.booleanOrFalse) 1 else 0,
                groupId,
                "",
                ""
            )
            Api.api(IWorkApi::class.java, req).setCityGroupInfo(req)
        }
    }

    /** Turns notifications of this group off (true) or on, when that differs from the conversation. */
    fun updateMuted(mute: Boolean) {
        // Does nothing until a conversation has been loaded or pushed.
        val conversation = conversationInfo ?: return
        if (conversation.isMessageMuted() == mute) return
        viewModelScope.launch { OpenIMManager.updateConversationMute(conversation.conversationID, mute) }
    }

    companion object {
        private const val TAG = "GroupChatViewModel"
    }
}

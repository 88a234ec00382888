/*
 * Backs a group chat screen for one group id. It loads the group's details, message history and
 * conversation, and exposes them as LiveData. Incoming IM messages and group updates are filtered
 * to this group, then appended or applied. Each change to the raw message list rebuilds a second
 * list in which every message is paired with cached sender info and a flag for whether the sender
 * is the group owner. Text and pictures from the shared input model are turned into messages and
 * sent through the same send path.
 */
package com.galvafen.miao.home.groupchat

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.JsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.SingleLiveData
import com.galvafen.base.collectInScope
import com.galvafen.base.observeFlow
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.GroupCityInfoReq
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.isEnabled
import com.galvafen.miao.home.friend.group.BaseGroupViewModel
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.IMUtil
import com.galvafen.miao.openim.OpenIMManager
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * groupId decides which incoming messages and group updates this model reacts to, and it is the id
 * used in every group request.
 */
class GroupChatViewModel(
    private val groupId: String?,
    private val userId: String?,
    private val inputViewModel: InputViewModel,
) : BaseGroupViewModel() {

    companion object {
        private const val TAG = "GroupChatViewModel"
    }

    private var groupInfo: GroupInfo? = null
    val groupInfoLiveData = MutableLiveData<GroupInfo>()
    /**
     * Sender info cached by user id and read by buildMessageList.
     */
    private val userInfoMap = mutableMapOf<String, UserInfo>()
    /**
     * Ids are added here before their request finishes, so later messages from the same sender do
     * not start a duplicate request.
     */
    private val requestedUserIds = mutableSetOf<String>()
    private var lastMessage: Message? = null
    /**
     * Once this is false, loadMsgList does nothing.
     */
    private var canLoadMore = true
    val isLoadingLiveData = MutableLiveData<Boolean>(false)
    private var loading = false
    val groupNameLiveData = MutableLiveData<String?>()
    val faceUrlLiveData = MutableLiveData<String?>()
    val messageListLiveData = MutableLiveData<List<Message>>(emptyList())
    val messageWithUserInfoLiveData = MediatorLiveData<List<MessageWithUserInfo>>(emptyList())
    val statusLiveData = MutableLiveData<GroupChatStatus>(GroupChatStatus.Normal)
    val backgroundLiveData = MutableLiveData<String?>()
    val actionLiveData = MutableLiveData<Any>()
    val eventFlow = MutableSharedFlow<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val singleEventLiveData = SingleLiveData<Any?>(null)

    private var conversationInfo: ConversationInfo? = null
    private var msgListJob: Job? = null

    init {
        // loadGroupInfo is awaited, so group details are set before history loading starts; the
        // other two calls only launch their own coroutines and return at once.
        viewModelScope.launch {
            loadGroupInfo()
            loadMsgList(false)
            loadConversationInfo()
        }

        // For a message in this group: it is appended, its sender's info is fetched if unknown,
        // linked work is loaded for mention types, and content type 1511 also triggers a full
        // group info reload.
        OpenIMManager.newMessageFlow.observeFlow(viewModelScope) {
            if (groupId == it.groupID) {
                IMUtil.record(it)
                appendMessage(it)
                loadUserInfo(setOf(it.sendID))
                loadWorkInfo(listOf(it))
                if (it.contentType == 1511) {
                    loadGroupInfo()
                }
                loadGroupCityInfo()
            }
        }

        OpenIMManager.groupInfoFlow.collectInScope(viewModelScope) {
            if (it.groupID == groupId) {
                Log.d(TAG, "group info called with: groupInfo = ${it.status}")
                updateGroupInfo(it)
                loadGroupCityInfo()
            }
        }

        OpenIMManager.groupChangeFlow.collectInScope(viewModelScope) { }

        // 输入框
        inputViewModel.textFlow.collectInScope(viewModelScope) {
            sendMsg(IMUtil.createTextMessage(it))
        }
        inputViewModel.pictureFlow.collectInScope(viewModelScope) {
            sendPicture(it)
        }
        inputViewModel.atFlow.collectInScope(viewModelScope) {

        }
        inputViewModel.stateFlow.collectInScope(viewModelScope) {
            // Any input state change clears the stored input error.
            inputException.value = null
        }

        // Each new message list value rebuilds the combined list.
        messageWithUserInfoLiveData.addSource(messageListLiveData) {
            buildMessageList()
        }
    }

    private fun appendMessage(message: Message) {
        // A new list is built rather than mutating the current one, so observers get a fresh
        // instance; a null value starts from an empty list.
        val newList = messageListLiveData.value?.toMutableList() ?: mutableListOf()
        newList.add(message)
        messageListLiveData.value = newList
    }

    private suspend fun loadGroupInfo() {
        Log.d(TAG, "loadGroupInfo() called")
        val callback = OpenIMManager.getGroupsInfo(listOf(groupId))
        // The response only counts as success when exactly one group comes back; city info is
        // reloaded in both branches.
        if (callback.success && callback.data?.size == 1) {
            updateGroupInfo(callback.data[0])
            loadGroupCityInfo()
        } else {
            Log.d(TAG, "loadGroupInfo() called with error $callback")
            loadGroupCityInfo()
        }
    }

    private fun loadUserInfo(userIds: Set<String>) {
        val allId = userInfoMap.keys
        // Example: ids {self, A, B} with A cached and B already requested gives an empty list, so
        // no coroutine is launched.
        val needRequestUserIds = userIds
            .filterNot { it == UserInfoManager.instance.getUserIdStr() }
            .filterNot { requestedUserIds.contains(it) }
            .filterNot { allId.contains(it) }
        if (needRequestUserIds.isNotEmpty()) {
            requestedUserIds.addAll(needRequestUserIds)
            viewModelScope.launch {
                loadUserInfoTask(needRequestUserIds)
            }
        }
    }

    private fun loadWorkInfo(messages: List<Message>) {
        // One coroutine is launched per message whose type is a mention in a comment or in a work.
        messages.filter {
            it.toMessageItemType() == MessageItemType.AitInComment
                    || it.toMessageItemType() == MessageItemType.AitInWork
        }.forEach {
            viewModelScope.launch {
                loadWorkInfoTask(it)
            }
        }
    }

    fun loadGroupCityInfo() {
        viewModelScope.launch {
            loadGroupCityInfoTask()
        }
    }

    /**
     * 加载历史消息
     */
    fun loadMsgList(isRefresh: Boolean) {
        // A call made while a load is still running is dropped, even if it is a refresh.
        if (msgListJob?.isActive == true) return
        if (canLoadMore.not()) return
        Log.d(TAG, "loadMsgList() called with: last msg = ${lastMessage?.serverMsgID}")
        msgListJob = viewModelScope.launch {
            loadMsgListTask(isRefresh)
        }
    }

    fun sendMsg(message: Message) {
        viewModelScope.launch {
            sendMsgTask(message)
        }
    }

    suspend fun sendPicture(media: LocalMedia) {
        // A null result from image creation means nothing is sent.
        val message = OpenIMManager.sendImage(media)
        if (message != null) {
            sendMsg(message)
        }
    }

    /**
     * 处理会话信息
     */
    private fun loadConversationInfo() {
        viewModelScope.launch {
            val callback = OpenIMManager.getConversation(groupId!!)
            if (callback.success) {
                // On failure the conversation stays as it was, null on the first load.
                conversationInfo = callback.data
            }
        }
    }

    /**
     * 更新页面群信息
     */
    fun updateGroupInfo(groupInfo: GroupInfo) {
        Log.d(
            TAG,
            "updateGroupInfo() called with: groupInfo = ${groupInfo.groupName} ${groupInfo.memberCount} ${groupInfo.status}"
        )
        this.groupInfo = groupInfo
        groupInfoLiveData.value = groupInfo
        // The background URL comes from the "background" key of the group's ex JSON; missing ex,
        // an empty value or a parse exception all fall back to loading the default background.
        val bg = try {
            if (groupInfo.ex.isNullOrEmpty()) null else JsonUtils.getString(groupInfo.ex, "background", "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (bg.isNullOrEmpty()) {
            viewModelScope.launch {
                loadDefaultBackground()
            }
        } else {
            backgroundLiveData.value = bg
        }
        groupNameLiveData.value = groupInfo.groupName
        faceUrlLiveData.value = groupInfo.faceURL

        viewModelScope.launch(NetCoroutineException()) {
            updateGroupStatus()
        }
    }

    fun buildMessageList() {
        val result = messageListLiveData.value?.let {
            val result = ArrayList<MessageWithUserInfo>(it.size)
            it.forEach { message ->
                val userInfo =
                    userInfoMap[message.sendID]?.apply {
                        nickname = message.senderNickname
                        photo = message.senderFaceUrl
                    }
                // Compared against the current group info; while it is null, the owner id used is
                // null.
                val isGroupLord = message.sendID == groupInfo?.ownerUserID
                result.add(MessageWithUserInfo(message, userInfo, isGroupLord))
            }
            result
        }
        // If the message list is null, the combined list is set to null too.
        messageWithUserInfoLiveData.value = result
    }

    /**
     * 取消城市群信息
     */
    fun cancelGroupCityInfo() {
        viewModelScope.launch {
            val value = isEnabled(false)
            // The status is 1 when isEnabled(false) returns true, otherwise 0; city and province
            // letters are sent empty.
            val param =
                GroupCityInfoReq(
                    status = if (value) 1 else 0,
                    groupId = groupId,
                    cityLetters = "",
                    provinceLetters = ""
                )
            val service =
                Api.api(IWorkApi::class.java, param)
            service.setCityGroupInfo(param)
        }
    }
}

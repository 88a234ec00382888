/*
 * A one-to-one chat view model that loads the peer's profile, adds each incoming message from that
 * peer to the list, and builds the display rows in resultLiveData from messagesLiveData. Each row
 * pairs a message with its sender. For system work notifications the sender is the payload's
 * fromUserId, looked up in userInfoMap; for other messages it is the peer. Each NotifyWorkBean
 * payload is changed in place by loadWorkInfo, which fills its workContent and status and then
 * emits the message on newMessageFlow so it can be drawn again.
 */
package com.galvafen.miao.chat.openim.single

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvafen.base.collectInScope
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.business.UserListReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.chat.openim.MessageWithUserInfo
import com.galvafen.miao.chat.openim.OpenIMChatViewModel
import com.galvafen.miao.input.InputViewModel
import com.galvafen.miao.openim.IMUtil
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.NotifyWorkBean
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.galvafen.miao.openim.OpenIMCallBack

class SingleChatViewModel(
    private val userId: String, conversationId: String,
    inputViewModel: InputViewModel
) : OpenIMChatViewModel(
    conversationId, inputViewModel
) {
    val logTag = "SingleChatViewModel"

    init {
        viewModelScope.launch {
            val api = Api.api(IAccountApi::class.java)
            // A userId that is not numeric becomes null here and is passed on as null.
            val response = api.getUserInfoById(userId.toLongOrNull())
            val userInfo = response.content?.userInfo
            userInfo?.let { userInfoLiveData.value = it }
        }
        OpenIMManager.conversationFlow.collectInScope(viewModelScope) {
            // Only messages sent by this chat's peer are handled; all others from the shared flow
            // are ignored.
            if (userId == it.sendID) {
                Log.d(logTag, "addNewMessageListener() called ${it.textElem?.content}")
                IMUtil.handleMessage(it)
                addMessage(it)
                // takeIf keeps the custom ext only when its data is a NotifyWorkBean, so the cast
                // below yields null for any other payload.
                val customExt = (it.ext as? MsgExpand)?.customExt?.takeIf { custom ->
                    custom.data is NotifyWorkBean
                }
                val data = customExt?.data as? NotifyWorkBean
                data?.run {
                    // Fetches the notifying user so updateMsgWithInfo can find them in userInfoMap
                    // for this row.
                    fetchUserInfo(setOf(data.fromUserId.toString()))
                    viewModelScope.launch(Dispatchers.Main) {
                        loadWorkInfo(it)
                    }
                }
            }
        }
    }

    val userInfoLiveData = MutableLiveData<UserInfo>()

    /** The rows the list shows: messages with their senders (and ads for non-VIP users). */
    val resultLiveData = MutableLiveData<List<MessageWithUserInfo>>()

    /** A message whose work notification finished loading, to be drawn again. */
    val newMessageFlow = MutableSharedFlow<Message>()

    /**
     * Non-numeric ids are dropped, so ["12", "x"] sends [12]. The result holds the values of the
     * response map, or null when the response has no content.
     */
    override suspend fun requestUserInfoList(uids: List<String>): ArrayList<UserInfo>? {
        val uidList = ArrayList<Long>()
        uids.forEach {
            it.toLongOrNull()?.let { uid -> uidList.add(uid) }
        }
        val req = UserListReq(uidList)
        val rsp = Api.api(IWorkApi::class.java, req).usersInfo(req)
        return rsp.content?.run { ArrayList<UserInfo>(size).apply { entries.forEach({ add(it.value) }) } }
    }

    override suspend fun sendMessage(message: Message): OpenIMCallBack<*> {
        return OpenIMManager.sendMsg(
            message,
            userId,
            "",
        )
    }

    // System notifications whose sender is taken from the notification payload
    private val systemNotifyTypes = arrayOf(
        BaseCustomExt.MsgTypeSystemNotifyFollowerWork,
        BaseCustomExt.MsgTypeSystemNotifyAtInWork,
        BaseCustomExt.MsgTypeSystemNotifyAtInComment,
        BaseCustomExt.MsgTypeSystemNotifyReplyComment
    )

    override fun updateMsgWithInfo() {
        val messages = messagesLiveData.value
        val messageWithUserInfos = messages?.map {
            // Messages without a MsgExpand fall back to type -1.
            val msgType = (it.ext as? MsgExpand)?.customExt?.msgType ?: -1
            MessageWithUserInfo(
                it, if (msgType in systemNotifyTypes) {
                    val customExt = (it.ext as? MsgExpand)?.customExt?.takeIf { custom ->
                        custom.data is NotifyWorkBean
                    }
                    val data = customExt?.data as? NotifyWorkBean
                    data?.let { notifyWorkBean -> userInfoMap[notifyWorkBean.fromUserId.toString()] }
                } else userInfoLiveData.value
            )
        } ?: emptyList()

        Log.d(logTag, "updateMsgWithInfo() called ${messages?.size}")
        // Collects the fromUserId of every notification in the list; toSet removes repeats before
        // fetching.
        messages?.let {
            val uids = mutableListOf<String>()
            it.forEach {
                val customExt = (it.ext as? MsgExpand)?.customExt?.takeIf { custom ->
                    custom.data is NotifyWorkBean
                }
                val data = customExt?.data as? NotifyWorkBean
                data?.let { notifyWorkBean -> uids.add(notifyWorkBean.fromUserId.toString()) }
            }
            fetchUserInfo(uids.toSet())
        }

        // A load is started for every message; loadWorkInfo returns at once for messages that are
        // not notifications or whose load has already started.
        messages?.forEach {
            viewModelScope.launch(Dispatchers.Main) {
                loadWorkInfo(it)
            }
        }
        resultLiveData.value = getMsgListWithAds(messageWithUserInfos)
    }

    private suspend fun loadWorkInfo(message: Message) {
        val customExt = (message.ext as? MsgExpand)?.customExt?.takeIf { custom ->
            custom.data is NotifyWorkBean
        }
        val data = customExt?.data as? NotifyWorkBean ?: return
        Log.d(
            logTag,
            "loadWorkInfo() called${data.workContentStatus}"
        )
        // A null status means no load has begun. Status is set to 0 before the first suspension
        // point, so a second call for the same payload returns here instead of sending a second
        // request. A failed load keeps status 1 and is therefore never retried.
        if (data.workContentStatus != null) return
        // 0 = loading, 1 = failed, 2 = loaded
        data.workContentStatus = 0
        // Maps each system notification type to the resType that is sent; any other type sends 0.
        val type = when (customExt.msgType) {
            BaseCustomExt.MsgTypeSystemNotifyFollowerWork -> 9
            BaseCustomExt.MsgTypeSystemNotifyAtInWork -> 10
            BaseCustomExt.MsgTypeSystemNotifyAtInComment -> 11
            BaseCustomExt.MsgTypeSystemNotifyReplyComment -> 12
            else -> 0
        }
        val checkResStatusReq = CheckResStatusReq(
            resType = type,
            workId = data.workId,
            commentId = data.commentId
        )
        val response = Api.api(
            IWorkApi::class.java,
            checkResStatusReq
        ).check(checkResStatusReq)
        if (response.isActionSuccess()) {
            data.workContent = response.content
            data.workContentStatus = 2
        } else {
            data.workContentStatus = 1
        }
        // The message is emitted after both success and failure, so its row is redrawn with the
        // new status either way.
        newMessageFlow.emit(message)
    }

}

/*
 * ViewModel for the private message screen: it pages through message sessions, deletes a session
 * and loads the latest official notice. Paging uses two cursors, currentPage and lastSendTime,
 * both updated by loadList, while preLoadList only replaces listData. loadList does no work
 * itself; it returns a suspend function for a caller to run, so nothing changes until that runs.
 * Every call that changes the list edits listData's current value in place.
 */
package com.galvafen.miao.home.message

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvafen.base.notifyChanged
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.LIST_PAGE_SIZE
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.MessageBean
import com.galvafen.maozhua.api.business.OfficialMessageResp
import com.galvafen.maozhua.api.business.SessionIdRep
import com.galvafen.maozhua.api.isSuccess
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.BaseLoadListViewModel
import kotlinx.coroutines.launch

/**
 * @Description: 私信界面的ViewModel
 */
class MessageViewModel : BaseLoadListViewModel<MessageBean>() {

    //最后发送消息的时间
    var lastSendTime: Long? = null


    //官方通知的最新一条消息
    val officialMessageData = MutableLiveData<OfficialMessageResp?>()
    /**
     * Starts as a non-null OfficialMessageResp(null, 0), not null, and is replaced only by a
     * successful non-null response.
     */
    val lastOfficialMessage = ObservableField<OfficialMessageResp?>(OfficialMessageResp(null, 0))


    /**
     * 删除消息框
     */
    suspend fun deleteMessage(bean: MessageBean): Boolean {
        // A null sessionId is sent as 0.
        val sessionIdRep = SessionIdRep(bean.sessionId ?: 0)
        val request = Api.api(IWorkApi::class.java, sessionIdRep)
        val response = request.deleteMessage(sessionIdRep)
        return if (response.isSuccess(true)) {
            // The item is removed only after the server reports success, so a failed delete leaves
            // the list unchanged.
            listData.value?.remove(bean)
            true
        } else {
            false
        }
    }

    /**
     * 加载数据
     */
    fun loadList(isRefresh: Boolean): suspend () -> BaseResponse<*> = {
        // A refresh restarts paging from the first page with no time cursor, so the request
        // below asks for page 1; the stored cursor is reset only after a response arrives.
        val workApi = Api.api(IWorkApi::class.java)
        val messageListResponse = workApi.getMessageList(
            if (isRefresh) 1 else currentPage + 1, LIST_PAGE_SIZE, if (isRefresh) null else lastSendTime
        )
        val messageList = messageListResponse.content
        messageList ?: throw  Exception(messageListResponse.message)
        currentPage = messageList.currentPage
        if (isRefresh) {
            // Clearing happens after the null-content check, so a failed refresh keeps the old
            // list and cursors.
            listData.value?.clear()
            lastSendTime = null
        }
        if (!messageList.list.isNullOrEmpty()) {
            // The cursor becomes the sendTime of this page's last item; an empty page keeps the
            // previous cursor, or null after a refresh.
            lastSendTime = messageList.list?.last()?.sendTime
        }
        listData.value?.addAll(messageList.list ?: ArrayList())
        listData.notifyChanged()
        //返回不足一页时没有更多的数据
        noMoreData.value = (messageList.list?.size ?: 0) < LIST_PAGE_SIZE
        messageListResponse
    }

    /**
     * 加载预览的列表
     */
    fun preLoadList() {
        //如果没有登录则不允许
        if (UserInfoManager.getInstance().isNotSignIn()) return

        // The exception thrown below ends this coroutine and goes to this handler, which is built
        // with showToast = false.
        viewModelScope.launch(NetCoroutineException(showToast = false)) {
            val workApi = Api.api(IWorkApi::class.java)
            // Requests the first page with no time cursor, as a refresh does, and replaces the list
            // without touching paging state or the no-more flag.
            val messageListResponse = workApi.getMessageList(
                1, LIST_PAGE_SIZE, null
            )
            val messageList = messageListResponse.content
            messageList ?: throw  Exception(messageListResponse.message)
            // currentPage, lastSendTime and noMoreData are left as they were, so a later
            // loadList(false) continues from the old cursors.
            listData.value?.clear()
            listData.value?.addAll(messageList.list ?: ArrayList())
        }
    }

    /**
     * 加载官方通知的预览
     */
    fun loadLastOfficialMessage() {
        viewModelScope.launch(NetCoroutineException()) {
            val workApi = Api.api(IWorkApi::class.java)
            val messageResponse =
                workApi.getOfficialMessage()
            // On success officialMessageData receives the content even if it is null, but the
            // observable field is updated only for non-null content.
            if (messageResponse.isSuccess(showToast = true)) {
                officialMessageData.value = messageResponse.content
                messageResponse.content?.let {
                    lastOfficialMessage.set(it)
                    // notifyChange is called again after set.
                    lastOfficialMessage.notifyChange()
                }
            }
        }
    }

}

package com.galvafen.miao.message

import androidx.lifecycle.MutableLiveData
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.NewMessageBean
import com.galvafen.maozhua.api.business.ReadMessageReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The one-to-one messages the user has not read yet, by chat card (key chat-<work>-<sender>).
 * The card deck turns them into chat cards when refreshFlow fires.
 */
object MessageManager {
    private const val LOAD_LIMIT = 100

    val cache = LinkedHashMap<String, List<NewMessageBean>>()

    /** Send time of the newest unread message loaded. */
    var lastTime = 0L
    var loadJob: Job? = null
    val refreshFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val messageLiveData = MutableLiveData<List<NewMessageBean>>(emptyList())

    /** Loads the unread messages again, unless a load is running. */
    fun refresh() {
        if (UserInfoManager.getInstance().isNotSignIn || loadJob?.isActive == true) return
        loadJob = GlobalScope.launch(Dispatchers.Main + NetCoroutineException(false)) {
            val list = Api.api(IWorkApi::class.java).getNewMessage(LOAD_LIMIT).content ?: return@launch
            cache.clear()
            cache.putAll(list.groupBy { it.cardKey })
            lastTime = list.maxOfOrNull { it.createTime ?: 0L } ?: lastTime
            messageLiveData.value = list
            refreshFlow.emit(true)
        }
    }

    /** The bottom bar's unread count, and the unread messages behind the chat cards. */
    fun loadUnreadMessageCount() {
        if (UserInfoManager.getInstance().isNotSignIn) return
        GlobalScope.launch(Dispatchers.Main + NetCoroutineException(false)) {
            MainPanel.getInstance().updateUnreadCount()
        }
        refresh()
    }

    /** Marks the chat with this sender about this work read. */
    fun readMsgAll(fromUserId: Long, workId: Long) {
        GlobalScope.launch(Dispatchers.Main + NetCoroutineException(false)) {
            val req = ReadMessageReq(fromUserId, workId)
            if (Api.api(IWorkApi::class.java, req).readMessageAll(req).isActionSuccess) {
                cache.remove("chat-$workId-$fromUserId")
                MainPanel.getInstance().updateUnreadCount()
            }
        }
    }
}

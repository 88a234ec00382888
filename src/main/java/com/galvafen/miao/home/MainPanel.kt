package com.galvafen.miao.home

import android.Manifest
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.blankj.utilcode.util.PermissionUtils
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ChatRequestBean
import com.galvafen.maozhua.api.bean.HomeCardsReq
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.wss.WebsocketManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow

class MainPanel {

    companion object {
        private val lazyInstance: Lazy<MainPanel> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainPanel() }

        @JvmStatic
        fun getInstance(): MainPanel {
            return lazyInstance.value
        }

        @get:JvmName("instanceValue")
        val instance: MainPanel
            get() = lazyInstance.value
    }

    val listLiveData = MutableLiveData<Any>()
    val currentCard = MutableLiveData<CardData>()
    val currentCardKey = currentCard.map { it?.buildCardKey() ?: "invalid" }
    val refreshEnabled = MutableLiveData(true)
    val messageLiveData = MutableLiveData<Any>()
    val notifyEnable = MutableLiveData(false)

    val actionFlow = MutableSharedFlow<Any>()

    val refreshFlow = MutableSharedFlow<Any>()

    val deleteFlow = MutableSharedFlow<Any>()
    val likeFlow = MutableSharedFlow<Any>()
    val messageConfigFlow = MutableSharedFlow<UserInfo>()
    val messageFlow = MutableSharedFlow<UserInfo>()
    val conversationFlow = MutableSharedFlow<Any>()
    val removeCardFlow = MutableSharedFlow<UserInfo>()
    val updateFlow = MutableSharedFlow<Any>()
    val cardInsertFlow = MutableSharedFlow<CardWithOffset>()
    val reloadFlow = MutableSharedFlow<FollowStatusWithUser>()
    val signInErrorFlow = MutableSharedFlow<String>()
    val commentFlow = MutableSharedFlow<CommentWithWorkId>()
    val scrollFlow = MutableSharedFlow<Long>()
    val toastFlow = MutableSharedFlow<Any>()
    val dialogFlow = MutableSharedFlow<Any>()
    val chatRequestFlow = MutableSharedFlow<ChatRequestBean>()
    val showTipFlow = MutableSharedFlow<Boolean>()
    val followStatusFlow = MutableSharedFlow<FollowStatusWithUser>()
    val logoutFlow = MutableSharedFlow<Any>()
    val chitRefreshFlow = MutableSharedFlow<Any>()

    /** 底部栏是否显示 */
    val panelState = MutableLiveData(true)

    /** 未读消息数（底部栏角标） */
    val unreadCountLiveData = MutableLiveData(0)

    init {

        GlobalScope.launch {
            WebsocketManager.getInstance().newChatMessage.collect {
                if (it.chatKey != currentCardKey.value) MessageManager.loadUnreadMessageCount()
            }
        }
    }


    @MainThread
    fun checkSignInError(value: String): Boolean = with(UserInfoManager.getInstance()) {
        if (isNotSignIn()) {
            runBlocking { launch { signInErrorFlow.emit(value) } }
            true
        } else false
    }

    fun emitMessageConfigFlow(userInfo: UserInfo) {
        runBlocking { launch { messageConfigFlow.emit(userInfo) } }
    }


    suspend fun insertCard(data: CardData) {
        cardInsertFlow.emit(CardWithOffset(data, 1))
    }

    suspend fun insertGroupCard(groupId: String) {
        val activity = WeakReference(BaseApp.getInstance().currentActivity).get() ?: return
        if (GlobalConfig.isTeenagerMode()) TipDialog(activity, ConfirmParams("无法发起聊天", "青少年模式开启时无法发起聊天，请关闭该模式后重试", "我知道了")).show()
        else {
            val result = OpenIMManager.getGroupConversation(groupId)
            if (result.success) {
                result.data?.let { insertCard(CardData.GroupChat(it)) }
            } else {
                Log.d("insert group", "insertGroupCard() called with: error= ${result.error}")
            }
        }
    }

    suspend fun emitChatRequest(fromId: Long, toId: Long) {
        chatRequestFlow.emit(ChatRequestBean(fromId, toId))
    }

    /** 加载瓶子信息, 评论信息, 然后插入到界面进行显示
     *  此处不检查参数, 应该提前检查 */
    suspend fun loadWorkAndInsert(req: CheckResStatusReq, offset: Int) {
        Log.d("UriHandler", "loadWorkAndInsert() called with: req = $req, offset = $offset")
        Api.api(IWorkApi::class.java, req).check(req).let {
            val bean = it.content
            if (it.isSuccess(true).not() || bean == null) Log.d("UriHandler", "loadWorkAndInsert() ${it.message}")
            else with(bean) {
                workInfo.scrollItemByComment = commentInfo
                cardInsertFlow.emit(CardWithOffset(CardData.Bottle(workInfo, false), offset))
                workInfo.id?.also { cardId -> commentFlow.emit(CommentWithWorkId(cardId, commentInfo)) }
            }
        }
    }

    suspend fun updateUnreadCount() {
        if (UserInfoManager.getInstance().isNotSignIn) return
        Api.api(IWorkApi::class.java).getUnReadCount().content?.let { unreadCountLiveData.value = it }
    }

    suspend fun emitShowTip() {
        showTipFlow.emit(true)
    }

    /** 刷新通知推送的状况 */
    fun updateNotifyEnable() {
        val enable = PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)
        notifyEnable.value = enable
        GlobalScope.launch(Dispatchers.Main) {
            val req = HomeCardsReq(if (enable) 1 else 0)
            Api.api(IWorkApi::class.java, req).uploadNotifyPermission(req)
        }
    }
}

/*
 * Runs one chat with one user about one work. It pages history into listData, merges messages
 * pushed from the socket, and sends text, emoticon, picture and audio messages. Each send shows a
 * local ChatMessageBean through updateMessage before the request. On success the server fields are
 * copied in and updateAfterSend runs; on a missing response the bean is removed and an exception
 * is thrown. userId and workId must be assigned before loading, sending or receiving follow
 * events. Chat status (interact, mutual, followed, countdown) comes from requestChatStatus and is
 * refreshed when MainPanel reports a follow change for this user, while scroll requests flow from
 * scrollPosition into commonScrollObserve.
 */
package com.galvafen.miao.base

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.SingleLiveData
import com.galvafen.base.notifyObservers
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.ChatStateBean
import com.galvafen.maozhua.api.bean.CoordinateBean
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.ChatStateReq
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.business.SendChatReq
import com.galvafen.maozhua.api.business.SendMsgResp
import com.galvafen.maozhua.api.business.TargetUserIdRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.RecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.properties.Delegates

open class BaseChatViewModel : BaseLoadListViewModel<ChatMessageBean>() {
    companion object {
        /**
         * Returns false, after a toast, only when a signed-in user has enableComment off; with no
         * current user it returns true. The send methods wrap it in require, so false there
         * becomes an IllegalArgumentException before anything is shown or uploaded.
         */
        fun checkCommentEnabled(): Boolean {
            return UserInfoManager.instance.currentUserInfo?.let { user ->
                if (!user.enableComment) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_hint_lock))
                    return false
                }
                return true
            }
                ?: true
        }

        /**
         * Copies the server-assigned id, send time and session id onto a locally built bean, so
         * later id comparisons (loadList paging, addSocketChatMsg) match the server's copy.
         */
        fun applyResponse(bean: ChatMessageBean, resp: SendMsgResp) {
            bean.id = resp.messageId
            bean.sendTime = resp.createTime
            bean.sessionId = resp.sessionId
        }
    }

    /**
     * Kept in scrollRunnable so that commonScrollObserve can remove a still-pending scroll before
     * posting the next one.
     */
    class ScrollRunnable(
        val position: Int,
        val recyclerView: RecyclerView?
    ) : Runnable {
        override fun run() {
            recyclerView?.smoothScrollToPosition(position)
        }
    }

    /**
     * With Delegates.notNull, reading either id before assignment throws IllegalStateException,
     * and the follow-status collector in init reads userId on every event.
     */
    var userId: Long by Delegates.notNull()
    var workId: Long by Delegates.notNull()

    var chatUser: UserInfo? = null

    var chatState: ChatStateBean? = null

    /**
     * Last known coordinate pair; updateAfterSend compares it with each send response and raises
     * coordinateChanged when any component differs.
     */
    var fromCoordinate: CoordinateBean? = null
    var toCoordinate: CoordinateBean? = null
    val followed = ObservableBoolean()
    val inputText = ObservableField("")

    val isLoading2: MutableLiveData<Boolean> = MutableLiveData(true)

    val coordinateChanged: MutableLiveData<Boolean> = MutableLiveData(false)
    val scrollPosition = SingleLiveData(0)

    /**
     * Emits true each time addSocketChatMsg inserts a message that was not already in the list.
     */
    val newMessageFlow = MutableSharedFlow<Boolean>()

    // keeps the mutual state in sync when the chat user's follow status changes
    init {
        // The collector lives in viewModelScope, so it stops at onCleared. Events for other users
        // are ignored; for this user mutual is set at once from the event, then the full status is
        // fetched again.
        viewModelScope.launch {
            MainPanel.getInstance().followStatusFlow.collectLatest { user ->
                if (user.userId == userId) {
                    mutual.value = user.followStatus?.status == FollowStatusBean.status_Mutual
                    requestFromUserStatus()
                }
            }
        }
    }

    val countdownText: MutableLiveData<String> = MutableLiveData("")
    val interact: MutableLiveData<Boolean?> = MutableLiveData(false)
    val mutual: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * Receives each non-null status fetched by requestChatStatus, after chatState has been
     * updated.
     */
    val chatStateFlow = MutableSharedFlow<ChatStateBean>()

    var scrollRunnable: ScrollRunnable? = null

    /**
     * At most one timer runs, because requestChatStatus cancels the previous one before replacing
     * it and onCleared cancels the last.
     */
    var workCountTimer: CountDownTimer? = null

    /**
     * Refresh requests page 1 and load more requests currentPage + 1; currentPage is then taken
     * from the server reply. Null content throws with the server message, which the flow carries
     * to its collector.
     */
    fun loadList(loadmore: Boolean): Flow<*> =
        Api.requestByFlow<Any> {
            val page = if (loadmore) currentPage + 1 else 1
            val response = Api.api(IWorkApi::class.java).getTalkMessageByUserAndWork(userId, workId, page)
            val content = response.content ?: throw Exception(response.message)
            currentPage = content.currentPage
            // Assumes 20 items per page: page 3 with total 55 gives 60 >= 55, so there is no more
            // data; page 2 gives 40 < 55, so paging continues.
            noMoreData.value = content.currentPage * 20 >= content.total
            if (!loadmore) {
                listData.value?.clear()
                content.list?.let { list -> listData.value?.addAll(list) }
            } else {
                // When loading more, only beans whose id is not already in the list are appended,
                // so messages already added by the socket are not duplicated.
                content.list?.forEach { bean ->
                    listData.value?.let { value ->
                        if (value.indexOfFirst { old -> old.id == bean.id } == -1) {
                            value.add(bean)
                        }
                    }
                }
            }
            listData.notifyObservers()
            response
        }

    fun commonScrollObserve(
        owner: LifecycleOwner,
        rv: RecyclerView?
    ) {
        // Each new position cancels the pending scroll and posts a fresh one 200 ms later, so a
        // burst of updates ends in one smooth scroll to the last position.
        scrollPosition.observe(owner) { value ->
            scrollRunnable?.let {
                rv?.removeCallbacks(it)
            }
            ScrollRunnable(value ?: 0, rv).also {
                scrollRunnable = it
            }.let {
                rv?.postDelayed(it, 200)
            }
        }
    }

    /**
     * Adds a pushed message at index 0 unless a bean with the same id is present; nothing happens
     * for duplicates or when listData holds no list. It is suspend only because of the emit on
     * newMessageFlow.
     */
    suspend fun addSocketChatMsg(new: ChatMessageBean) {
        listData.value?.let { array ->
            listData.value?.let {
                val index = it.indexOfFirst { old -> old.id == new.id }
                if (index == -1) {
                    it.add(0, new)
                    true
                } else false
            }
                ?.also { added ->
                    if (added) {
                        // On a new insert, every self-sent message in the list gets read = 1
                        // before observers are notified.
                        array.forEach { bean ->
                            if (bean.isSelfSent) bean.read = 1
                        }
                        listData.notifyObservers()
                        scrollPosition.value = listData.value?.indexOf(new) ?: 0
                        newMessageFlow.emit(true)
                    }
                }
        }
    }

    /**
     * Coordinates are compared component-wise, so a null on one side and a value on the other also
     * counts as a change. The bean is then located with equals and added at index 0 if absent, and
     * the list scrolls to it.
     */
    fun updateAfterSend(resp: SendMsgResp, textBean: ChatMessageBean) {
        if ((fromCoordinate?.longitude != resp.fromCoordinate?.longitude) || (fromCoordinate?.latitude != resp.fromCoordinate?.latitude) || (toCoordinate?.longitude != resp.toCoordinate?.longitude) || (toCoordinate?.latitude != resp.toCoordinate?.latitude)
        ) {
            fromCoordinate = resp.fromCoordinate
            toCoordinate = resp.toCoordinate
            coordinateChanged.value = true
        }
        listData.value?.apply {
            val index = indexOf(textBean)
            if (index == -1) add(0, textBean) else set(index, get(index))
        }
        listData.notifyObservers()
        scrollPosition.value = listData.value?.indexOf(textBean)
    }

    /**
     * Returns the isSuccess(true) result; only on success does it toast and emit the blocked id on
     * MainPanel's deleteFlow.
     */
    suspend fun blockUser(userId: Long): Boolean {
        val req = TargetUserIdRep(userId)
        return ((Api.api(IAccountApi::class.java, req).addBlackUser(req)).isSuccess(true)
            .also { blocked ->
                if (blocked) {
                    showToast(RWrapper.getString(R.string.black_success))
                    MainPanel.getInstance().deleteFlow.emit(userId)
                }
            })
    }

    /**
     * Reports the current chat user, this.userId, with the dictionary key converted to Int and the
     * current workId. A failed action throws the server message; on success userId goes out on
     * deleteFlow and true is returned.
     */
    suspend fun complainUser(bean: DictBean): Boolean {
        val req = ComplainReq(
            userId,
            bean.key?.toInt(),
            workId
        )
        val resp = Api.api(IAccountApi::class.java, req).complainUser(req)
        if (!resp.isActionSuccess) {
            throw Exception(resp.message)
        }
        MainPanel.getInstance().deleteFlow.emit(userId)
        return true
    }

    /**
     * Unlocked when interact or mutual holds true; otherwise the hint toast is shown only when
     * show is set.
     */
    fun checkUnlockFriends(show: Boolean): Boolean {
        return if (interact.value.booleanOrFalse || mutual.value.booleanOrFalse) true else {
            if (show) showToast(RWrapper.getString(R.string.unlock_friends_hint))
            false
        }
    }

    fun isMutual(): Boolean = mutual.value.booleanOrFalse
    /**
     * Looks the bean up with equals. An absent bean goes in at index 0 and the scroll targets 0;
     * an existing one stays where it is and the scroll targets its index. The send methods call
     * this before their request, so the message is visible while it is in flight.
     */
    fun updateMessage(new: ChatMessageBean) {
        listData.value?.let {
            val index = it.indexOf(new)
            if (index == -1) {
                it.add(0, new)
            } else {
                it[index] = it[index]
            }
            listData.notifyObservers()
            scrollPosition.value = if (index == -1) 0 else index
        }
    }

    /**
     * Observers are notified only when the bean was found. The send methods use this to take back
     * their optimistic bean when the server returns no content.
     */
    fun removeMessage(bean: ChatMessageBean) {
        listData.value?.let {
            val index = it.indexOf(bean)
            if (index != -1) {
                it.remove(bean)
                listData.notifyObservers()
            }
        }
    }

    /**
     * Returns early for userId 0 or a signed-out user. LiveData values are set directly, so it
     * must run on the main thread; requestFromUserStatus launches it in viewModelScope, whose
     * dispatcher is the main one. chatState takes the result even when it is null, and only
     * non-null results are emitted.
     */
    suspend fun requestChatStatus() {
        if (userId == 0L || UserInfoManager.instance.isNotSignIn) {
            return
        }
        val req = ChatStateReq(userId, workId)
        Api.api(IWorkApi::class.java, req).chatStatus(req).content?.apply {
            this@BaseChatViewModel.interact.value = isInteract
            this@BaseChatViewModel.mutual.value = isMutual
            from.let { from ->
                this@BaseChatViewModel.followed.set(isFollowed)
                // The countdown runs only for a normal chat user, a future endTime and a
                // non-mutual pair; in every other case any timer is cancelled and the text
                // cleared.
                if (chatUser?.isNormalUser.booleanOrFalse && endTime > System.currentTimeMillis() && !isMutual) {
                    workCountTimer?.cancel()
                    workCountTimer = object : CountDownTimer(
                        endTime - System.currentTimeMillis(),
                        1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Ticks every 1000 ms. For example, 5,400,000 ms left gives minutes 90
                            // and hour 1, so the hour form is used; 150,000 ms gives 2 minutes;
                            // 45,000 ms gives minutes 0, so the seconds form shows 45.
                            val minutes = millisUntilFinished / 1000 / 60
                            val hour = minutes / 60
                            countdownText.value = when {
                                hour > 0 -> "${hour}小时后关闭"
                                minutes > 0 -> "${minutes}分钟后关闭"
                                else -> "${millisUntilFinished / 1000}秒后关闭"
                            }
                        }

                        override fun onFinish() {
                            countdownText.value = RWrapper.getString(R.string.answer_finish)
                        }

                    }
                    workCountTimer?.start()
                } else {
                    workCountTimer?.cancel()
                    countdownText.value = ""
                }
            }
        }.also { chatState = it }
            ?.also { chatStateFlow.emit(it) }
    }

    /**
     * Cancelling here stops onTick from writing countdownText after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        workCountTimer?.cancel()
        workCountTimer = null
    }

    /**
     * Checks the same guard as requestChatStatus before launching, so no coroutine is started when
     * it would return at once; NetCoroutineException is passed as the launch context.
     */
    fun requestFromUserStatus() {
        if (userId != 0L && !UserInfoManager.instance.isNotSignIn) {
            viewModelScope.launch(NetCoroutineException()) {
                requestChatStatus()
            }
        }
    }

    /**
     * The recording is uploaded with uploadFileSync under a generated key before the bean exists,
     * so a missing file throws before anything is shown. The request reuses that key and the
     * duration, and carries the current location, which may be null. It returns the bean after
     * applyResponse and updateAfterSend.
     */
    suspend fun sendAudio(audio: RecordManager.Record.AUDIO): ChatMessageBean {
        require(checkCommentEnabled())
        val audioFile = File(audio.path)
        require(audioFile.exists()) { "语音不存在了" }
        val key =
            AliOssManager.instance.genUploadAudioName(audioFile)
        AliOssManager.instance.uploadFileSync(key, audioFile.absolutePath)
        return ChatMessageBean(
            messageType = 3,
            toUserId = userId,
            workId = workId,
            objectId = key,
            duration = audio.duration,
            fromUserId = UserInfoManager.instance.currentUserInfo?.userId
        ).also { updateMessage(it) }.also {
            val req = SendChatReq(
                toUserId = userId,
                workId = workId,
                objectId = key,
                duration = audio.duration,
                latitude = LocationWrapper.instance.locationLiveData.value?.latitude,
                longitude = LocationWrapper.instance.locationLiveData.value?.longitude,
                messageType = 3
            )
            val resp = Api.api(IWorkApi::class.java, req).sendTalkMessage(req)
            val sendMsgResp = resp.content
            if (sendMsgResp == null) {
                removeMessage(it)
                throw Exception(resp.message)
            }
            applyResponse(it, sendMsgResp)
            updateAfterSend(sendMsgResp, it)
        }
    }

    /**
     * A blank text after trimming throws before any state changes. The input field is cleared on
     * the main dispatcher before the request; if the reply has no content the trimmed text is put
     * back and the bean removed. On success, unlike the other sends, chatState and the bean's
     * chatStateBean take talkStatus.
     */
    suspend fun sendContent(content: String): ChatMessageBean {
        require(checkCommentEnabled())
        if (content.trim().isEmpty()) {
            throw Exception("输入消息不可为空")
        }
        withContext(Dispatchers.Main) { inputText.set("") }
        return ChatMessageBean(
            messageType = 1,
            toUserId = userId,
            workId = workId,
            content = content.trim(),
            fromUserId = UserInfoManager.instance.currentUserInfo?.userId
        ).also { updateMessage(it) }
            .also {
                val req = SendChatReq(
                    content = content.trim(),
                    toUserId = userId,
                    workId = workId,
                    latitude = LocationWrapper.instance.locationLiveData.value?.latitude,
                    longitude = LocationWrapper.instance.locationLiveData.value?.longitude,
                    messageType = 1
                )
                val resp = Api.api(IWorkApi::class.java, req).sendTalkMessage(req)
                val sendMsgResp = resp.content
                if (sendMsgResp == null) {
                    inputText.set(content.trim())
                    removeMessage(it)
                    throw Exception(resp.message)
                }
                chatState = sendMsgResp.talkStatus
                applyResponse(it, sendMsgResp)
                it.chatStateBean = sendMsgResp.talkStatus
                updateAfterSend(sendMsgResp, it)
            }
    }

    /**
     * Nothing is uploaded: the bean shows the emoticon's objectId while the request sends its id
     * as memeId. A missing width or height falls back to the dp_96 pixel size in both the bean and
     * the request, so they match.
     */
    suspend fun sendEmotion(bean: EmoticonBean): ChatMessageBean {
        require(checkCommentEnabled())
        return ChatMessageBean(
            messageType = 99,
            toUserId = userId,
            workId = workId,
            fromUserId = UserInfoManager.instance.currentUserInfo?.userId,
            objectId = bean.objectId,
            width = bean.width
                ?: RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_96),
            high = bean.high ?: RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_96)
        ).also { updateMessage(it) }
            .also {
                val req = SendChatReq(
                    toUserId = userId,
                    workId = workId,
                    memeId = bean.id,
                    width = bean.width
                        ?: RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_96),
                    high = bean.high ?: RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_96),
                    messageType = 99,
                    latitude = LocationWrapper.instance.locationLiveData.value?.latitude,
                    longitude = LocationWrapper.instance.locationLiveData.value?.longitude
                )
                val resp = Api.api(IWorkApi::class.java, req).sendTalkMessage(req)
                val sendMsgResp = resp.content
                if (sendMsgResp == null) {
                    removeMessage(it)
                    throw Exception(resp.message)
                }
                applyResponse(it, sendMsgResp)
                updateAfterSend(sendMsgResp, it)
            }
    }

    /**
     * Follows the audio path, uploading the image under a generated image name first. A width or
     * height of 0 is replaced by the dp_180 pixel size in both the local bean and the request.
     */
    suspend fun sendPicture(media: LocalMedia): ChatMessageBean {
        require(checkCommentEnabled())
        val audioFile = File(media.getMediaPath())
        require(audioFile.exists()) { "图片不存在了" }
        val key =
            AliOssManager.instance.genUploadImageName(audioFile)
        AliOssManager.instance.uploadFileSync(key, audioFile.absolutePath)
        return ChatMessageBean(
            fromUserId = UserInfoManager.instance.currentUserInfo?.userId,
            messageType = 2,
            toUserId = userId,
            workId = workId,
            objectId = key,
            width = if (media.width == 0) RWrapper.getDimensionPixelSize(
                com.galvafen.base.R.dimen.dp_180
            ) else media.width,
            high = if (media.height == 0) RWrapper.getDimensionPixelSize(
                com.galvafen.base.R.dimen.dp_180
            ) else media.height
        ).also { updateMessage(it) }
            .also {
                val req = SendChatReq(
                    toUserId = userId,
                    workId = workId,
                    objectId = key,
                    width = if (media.width == 0) RWrapper.getDimensionPixelSize(
                        com.galvafen.base.R.dimen.dp_180
                    ) else media.width,
                    high = if (media.height == 0) RWrapper.getDimensionPixelSize(
                        com.galvafen.base.R.dimen.dp_180
                    ) else media.height,
                    messageType = 2,
                    latitude = LocationWrapper.instance.locationLiveData.value?.latitude,
                    longitude = LocationWrapper.instance.locationLiveData.value?.longitude
                )
                val resp = Api.api(IWorkApi::class.java, req).sendTalkMessage(req)
                val sendMsgResp = resp.content
                if (sendMsgResp == null) {
                    removeMessage(it)
                    throw Exception(resp.message)
                }
                applyResponse(it, sendMsgResp)
                updateAfterSend(sendMsgResp, it)
            }
    }

}

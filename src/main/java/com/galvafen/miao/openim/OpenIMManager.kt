/*
 * Wraps the OpenIM SDK in one app-wide object. It fetches an IM token and server URLs from the
 * account API, initialises the SDK with them on first use, logs in, and relays SDK callbacks to
 * shared flows and SingleLiveData holders that other code collects. Callback-style SDK calls
 * become suspend functions through withSuspendFromOpenIM or suspendCancellableCoroutine. Shared
 * state is the inited and synced flags, the conversations cache (refreshed on sync and on
 * conversation changes) and the muted-ID set rotated by a timer. Group lists and the mute timer
 * start only after a successful login, and media is uploaded to OSS before its message is created.
 */
package com.galvafen.miao.openim

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPStaticUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseApp
import com.galvafen.base.SingleLiveData
import com.galvafen.base.withMainDispatcher
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.ApiRetrofitBuilder
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.OpenIMReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.message.MessageManager
import com.galvafen.views.RecordManager
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupApplicationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.SoundElem
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object OpenIMManager {
    /**
     * Five minutes in milliseconds (5 × 1000 × 60 = 300000), the wait between draws of the mute
     * rotation started in login.
     */
    private val muteInsertDuration by lazy { 5*1000L*60}
    /**
     * Muted conversation IDs picked by the rotation in login; markConversationRead removes an ID,
     * and the changes made in this object run inside withMainDispatcher.
     */
    val mutedConversationIds: MutableSet<String> = mutableSetOf()
    /**
     * Kept so that a repeated login cancels the previous rotation before starting a new one, which
     * leaves only one timer running.
     */
    private var muteTimerJob: Job? = null
    /**
     * True from the end of a server sync (afterSync) until logout.
     */
    var synced = false
    /**
     * Set only from initSDK's result in init; once true, later init calls return at once, even
     * with other URLs.
     */
    var inited = false
    /**
     * Lazily filled from SPStaticUtils by getUnseeConversationIds.
     */
    private var unseeConversationIds = mutableListOf<String>()

    /**
     * Runs when the SDK reports its server sync finished. synced is set before the drain, so the
     * flag is already true when each waiter in pendingSyncWaiters is resumed, one at a time until
     * the list is empty. It then reloads the conversation cache and calls imSync, and only after
     * that emits true on syncFlow, so collectors find the cache already fresh. A failed load
     * leaves the old cache in place.
     */
    fun afterSync() {
        GlobalScope.launch {
            Log.d("OpenIMManager", "afterSync() called")
            synced = true
            while (true) {
                if (pendingSyncWaiters.size > 0) pendingSyncWaiters.removeFirstOrNull()?.resume(Unit)
                else break
            }
            loadConversation().data?.also { conversations = it }
            val resp = Api.api(IWorkApi::class.java).imSync()
            syncFlow.emit(true)
            Log.d("OpenIMManager", "loginSuccess() called ${resp.status}")
        }
    }

    /**
     * Cached conversation list: null until the first load, replaced by each successful
     * loadConversation in afterSync and conversationsChanged, and set to empty on logout.
     */
    var conversations: List<ConversationInfo>? = null

    /**
     * synced is cleared at once on the caller's thread, while the SDK logout and cleanup run later
     * in a coroutine. The cleared token, empty cache and refreshFlow signal all follow the SDK
     * logout, and waiters still queued are dropped from pendingSyncWaiters.
     */
    fun logout() {
        synced = false
        GlobalScope.launch {
            withSuspendFromOpenIM { OpenIMClient.getInstance().logout(it) }
            ApiRetrofitBuilder.imToken = ""
            conversations = emptyList()
            MessageManager.refreshFlow.emit(true)
            pendingSyncWaiters.clear()
        }
    }

    /** Each new message, as it arrives. */
    val conversationFlow = MutableSharedFlow<Message>()
    /** New messages, in the batches they arrive in. */
    val messageFlow = MutableSharedFlow<List<Message>>()
    /** A group whose information changed. */
    val friendFlow = MutableSharedFlow<GroupInfo>()

    /**
     * Maps each SDK connection callback onto a ConnectStatus on connectFlow; the failure code and
     * text are not passed on.
     */
    private val listener = object : OnConnListener {
        override fun onConnecting() = emitConnect(ConnectStatus.CONNECTING)
        override fun onConnectSuccess() = emitConnect(ConnectStatus.SUCCESS)
        override fun onConnectFailed(code: Int, error: String?) = emitConnect(ConnectStatus.FAILED)
        // A kick is reported twice, as KICKED on connectFlow and as true on kickFlow, from two
        // separate coroutines, so the order between the two flows is not fixed.
        override fun onKickedOffline() {
            emitConnect(ConnectStatus.KICKED)
            GlobalScope.launch { kickFlow.emit(true) }
        }

        override fun onUserTokenExpired() = emitConnect(ConnectStatus.TOKEN_EXPIRED)
    }

    /**
     * Emits from a GlobalScope coroutine so the SDK callback thread returns without waiting for
     * collectors.
     */
    private fun emitConnect(status: ConnectStatus) {
        GlobalScope.launch { connectFlow.emit(status) }
    }

    /** Hands the SDK's events on to the flows above; the end of the first sync releases the waiters. */
    private fun initListener() {
        val client = OpenIMClient.getInstance()
        client.conversationManager.setOnConversationListener(object : OnConversationListener {
            override fun onSyncServerFinish() = afterSync()

            override fun onNewConversation(list: MutableList<ConversationInfo>?) = conversationsChanged(list)

            override fun onConversationChanged(list: MutableList<ConversationInfo>?) = conversationsChanged(list)

            // The total count goes out on unreadFlow unchanged.
            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) {
                GlobalScope.launch { unreadFlow.emit(totalUnreadCount) }
            }
        })
        client.messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvNewMessage(msg: Message) {
                // buildExpandInfo runs on the callback thread before the coroutine starts, so both
                // flows receive the message after it has been processed.
                IMUtil.buildExpandInfo(msg)
                GlobalScope.launch {
                    // One coroutine emits to both flows in turn, so messageFlow gets the
                    // single-element list only after conversationFlow collectors have taken the
                    // message.
                    conversationFlow.emit(msg)
                    messageFlow.emit(listOf(msg))
                }
            }
        })
        client.groupManager.setOnGroupListener(object : OnGroupListener {
            override fun onGroupInfoChanged(info: GroupInfo) {
                GlobalScope.launch { friendFlow.emit(info) }
                // The joined, owned and all group lists are all read again after any group change,
                // not just the changed group.
                refreshGroupList()
            }

            override fun onGroupApplicationAdded(info: GroupApplicationInfo?) = refreshGroupMasterApply()
        })
    }

    /** The conversations are read again; cards and lists follow through groupFlow and MessageManager. */
    private fun conversationsChanged(list: List<ConversationInfo>?) {
        // The whole list is read again rather than merging the changed entries; groupFlow then
        // carries the SDK's list as received, which may be null.
        GlobalScope.launch {
            loadConversation().data?.also { conversations = it }
            groupFlow.emit(list)
            MessageManager.refreshFlow.emit(true)
        }
    }

    fun refreshGroupMasterApply() {
        // Does nothing when not logged in; SDK errors are ignored, so groupMasterApply keeps its
        // last value.
        if (!isLoggedIn()) return
        OpenIMClient.getInstance().groupManager.getRecvGroupApplicationList(object : OnBase<List<GroupApplicationInfo>> {
            override fun onSuccess(data: List<GroupApplicationInfo>?) {
                groupMasterApply.value = data?.toMutableList()
            }

            override fun onError(code: Int, error: String?) {}
        })
    }

    fun markConversationNotUnread(conversationId: String) {
        // An empty ID is ignored; any other ID goes through markConversationRead.
        if (conversationId.isNotEmpty()) markConversationRead(conversationId)
    }

    fun createTextMsg(text: String): Message = OpenIMClient.getInstance().messageManager.createTextMessage(text)

    fun createFaceMsg(index: Int, data: String): Message = OpenIMClient.getInstance().messageManager.createFaceMessage(index, data)

    /**
     * Removes the message only from local storage, matched by its clientMsgID within
     * conversationId.
     */
    suspend fun deleteMsg(msg: Message, conversationId: String) = withSuspendFromOpenIM {
        OpenIMClient.getInstance().messageManager.deleteMessageFromLocalStorage(it, conversationId, msg.clientMsgID)
    }

    fun markConversationRead(conversationId: String) {
        GlobalScope.launch {
            withMainDispatcher {
                // The ID leaves mutedConversationIds before the SDK read mark is sent, so it is
                // removed even if that call then fails.
                mutedConversationIds.remove(conversationId)
            }
            withSuspendFromOpenIM {
                OpenIMClient.getInstance().messageManager.markConversationMessageAsRead(conversationId, it)
            }
        }
    }

    /**
     * Reads the stored comma-separated list only while the cache is empty and returns a copy
     * without empty entries. With the default value ",", the split gives two empty strings, so the
     * result is empty. The cache then holds those two strings and is not read again.
     */
    fun getUnseeConversationIds(): MutableList<String> {
        if (unseeConversationIds.isEmpty()) {
            unseeConversationIds = SPStaticUtils.getString("unsee_&*G", ",").split(",").toMutableList()
        }
        return unseeConversationIds.filter { !TextUtils.isEmpty(it) }.toMutableList()
    }

    fun init(api: String, ws: String) {
        Log.d("OpenIMManager", "init() called with: api = $api, ws = $ws")
        // Returns early when already inited, so URLs passed to a later call are ignored.
        if (inited) return

        val savePath = if (GlobalConfig.hostMode == "dev") {
            BaseApp.getInstance().filesDir
        } else {
            File(BaseApp.getInstance().filesDir, "debug")
        }
        // An existing plain file at savePath is deleted and replaced by a directory.
        if (!savePath.exists()) savePath.mkdir()
        else if (!savePath.isDirectory) {
            savePath.delete()
            savePath.mkdir()
        }

        // inited takes the SDK's result, so a failed init can be tried again by a later init or
        // login call; listeners are attached only when it is true.
        inited = OpenIMClient.getInstance().initSDK(
            BaseApp.getInstance(),
            2,
            api, ws,
            BaseApp.getInstance().filesDir.absolutePath,
            if (GlobalConfig.isDev) 6 else 1,
            true,
            null,
            false,
            listener
        )
        Log.d("OpenIMManager", "connect() called $inited")
        if (inited) {
            initListener()
        }
    }

    /**
     * All work runs inside withMainDispatcher; each failed step quietly returns from that block,
     * and exceptions are logged. login returns nothing, so callers such as sendMsg check
     * isLoggedIn afterwards.
     */
    suspend fun login() {
        Log.d("OpenIMManager", "login() called")

        withMainDispatcher {
            // Skips the attempt when isLoggedIn is true or loginStatus is 2.
            if (isLoggedIn() || OpenIMClient.getInstance().loginStatus == 2) {
                Log.d("OpenIMManager", "login() called with ${OpenIMClient.getInstance().loginStatus}")
                return@withMainDispatcher
            }

            // With no current user, no login is attempted.
            val id = UserInfoManager.instance.currentUserInfo?.userId ?: return@withMainDispatcher

            try {
                val resp = Api.api(IAccountApi::class.java).openIMToken(OpenIMReq(id)).also {
                    if (!it.isSuccess(GlobalConfig.isDev)) return@withMainDispatcher
                }

                // The SDK is initialised here, with the URLs from the token response, the first
                // time a token request succeeds; a missing URL ends the attempt.
                if (!inited) {
                    val apiUrl = resp.content?.apiUrl ?: return@withMainDispatcher
                    val wsUrl = resp.content?.wsUrl ?: return@withMainDispatcher
                    init(apiUrl, wsUrl)
                }
                if (!inited) {
                    Log.d("OpenIMManager", "login() called without inited")
                    return@withMainDispatcher
                }

                val userId = id.toString()
                val token = resp.content?.token
                // Turns the SDK callback into a suspension; a synchronous exception from login
                // also resumes with error -1, so the coroutine resumes in every case.
                val loginResp = suspendCancellableCoroutine<OpenIMCallBack<String>> { cont ->
                    try {
                        // The IM token is stored for ApiRetrofitBuilder before the SDK login and
                        // stays set even if that login fails.
                        ApiRetrofitBuilder.imToken = token ?: ""
                        Log.d("OpenIMManager", "login() called $userId")

                        OpenIMClient.getInstance().login(object : OnBase<String> {
                            override fun onSuccess(data: String?) {
                                Log.d("OpenIMManager", "login onSuccess() called with: data = $data")
                                cont.resume(OpenIMCallBack(data))
                            }

                            override fun onError(code: Int, error: String?) {
                                Log.d("OpenIMManager", "login onError() called with: code = $code, error = $error")
                                cont.resume(OpenIMCallBack(errorCode = -1, error = error))
                            }
                        }, userId, token)
                    } catch (e: Exception) {
                        Log.d("OpenIMManager", "login() called wit error $e ")
                        cont.resume(OpenIMCallBack(errorCode = -1, error = e.toString()))
                    }
                }.apply {
                    Log.d("OpenIMManager", "login() called $this")
                }
                if (!loginResp.success) return@withMainDispatcher

                // Both refreshes check isLoggedIn and have no effect while it is false.
                refreshGroupList()
                refreshGroupMasterApply()
                muteTimerJob?.cancel()
                // Rotation example: with muted conversations a, b and c, the set becomes {a, b, c}
                // one second after login. Every five minutes it is then cleared and one of them,
                // such as b, is put back. With no muted conversations it stays empty.
                muteTimerJob = GlobalScope.launch {
                    // 每隔一段时间从免打扰会话中随机挑选一个
                    delay(1000)
                    // Reads the cached conversations, so muted ones absent from a null or stale
                    // cache are left out.
                    val list = conversations?.filter { it.isMessageMuted() }?.map { it.conversationID } ?: emptyList()
                    withMainDispatcher { mutedConversationIds.addAll(list) }
                    while (true) {
                        delay(muteInsertDuration)
                        withMainDispatcher {
                            mutedConversationIds.clear()
                            val list = conversations?.filter { it.isMessageMuted() }?.map { it.conversationID } ?: emptyList()
                            if (list.isNotEmpty()) mutedConversationIds.add(list.random())
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("OpenIMManager", "login() called with error ", e)
            }
        }
        withMainDispatcher {
        }
    }

    /**
     * Removes the conversation together with all of its messages.
     */
    suspend fun deleteConversation(conversationId: String) = withSuspendFromOpenIM {
        OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(it, conversationId)
    }

    suspend fun loadConversation() = withSuspendFromOpenIM { OpenIMClient.getInstance().conversationManager.getAllConversationList(it) }

    /**
     * Asks the SDK for history of conversation id, passing msg and a count of 20.
     */
    suspend fun loadMsgList(id: String, msg: Message?) = withSuspendFromOpenIM { OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(it, id, msg, 20) }

    /**
     * Only loginStatus 3 counts as logged in throughout this object.
     */
    fun isLoggedIn(): Boolean = OpenIMClient.getInstance().loginStatus == 3

    /**
     * Tries one login when not logged in and returns error -1 if that does not succeed. Otherwise
     * it sends with an empty OfflinePushInfo and resumes with the sent message or the SDK's code
     * and text; progress is ignored.
     */
    suspend fun sendMsg(msg: Message, recvId: String, groupId: String): OpenIMCallBack<Message> {
        if (!isLoggedIn()) login()
        if (!isLoggedIn()) return OpenIMCallBack(errorCode = -1, error = "Not logined")
        return suspendCancellableCoroutine {
            try {
                OpenIMClient.getInstance().messageManager.sendMessageNotOss(object : OnMsgSendCallback {
                    override fun onSuccess(data: Message) {
                        it.resume(OpenIMCallBack(data))
                    }

                    override fun onError(code: Int, error: String) {
                        it.resume(OpenIMCallBack(errorCode = code, error = error))
                    }

                    override fun onProgress(progress: Long) {

                    }
                }, msg, recvId, groupId, OfflinePushInfo())
            } catch (e: Exception) {
                it.resume(OpenIMCallBack(errorCode = -1, error = e.toString()))
            }
        }
    }


    /**
     * Throws IllegalArgumentException when the local file is gone. Otherwise it uploads the file
     * synchronously to OSS under a generated name and builds an image message whose url is that
     * name, with a fresh random uuid and the media's type, size and dimensions.
     */
    suspend fun createPictureMsg(media: LocalMedia): Message {
        val file = media.getMediaPath().let(::File)
        require(file.exists()) { "图片不存在了" }
        val name = AliOssManager.instance.genUploadImageName(file)
        AliOssManager.instance.uploadFileSync(name, file.absolutePath)
        val pic = PictureInfo().apply {
            uuid = UUID.randomUUID().toString()
            type = media.mimeType
            width = media.width
            height = media.height
            url = name
            size = media.size
        }
        return OpenIMClient.getInstance().messageManager.createImageMessageByURL(pic, null, null)
    }

    /**
     * Follows the same order as createPictureMsg: a missing file throws, and the upload finishes
     * first. The message then carries both the uploaded name as sourceUrl and the local path as
     * soundPath.
     */
    suspend fun createSoundMsg(audioResult: RecordManager.Record.AUDIO): Message {
        val file = File(audioResult.path)
        require(file.exists()) { "语音不存在了" }
        val name = AliOssManager.instance.genUploadAudioName(file)
        AliOssManager.instance.uploadFileSync(name, file.absolutePath)
        val audio = SoundElem()
        audio.duration = audioResult.duration
        audio.sourceUrl = name
        audio.soundPath = audioResult.path
        return OpenIMClient.getInstance().messageManager.createSoundMessageByURL(audio)
    }

    suspend fun updateConversationMute(chatId: String, muted: Boolean) {
        // muted maps to option 2 and unmuted to 0 for setConversationRecvMessageOpt.
        withSuspendFromOpenIM { OpenIMClient.getInstance().conversationManager.setConversationRecvMessageOpt(it, chatId, if (muted) 2L else 0L) }
    }

    /**
     * Filled by refreshGroupList: joinedGroups holds groups owned by others and ownedGroups those
     * owned by the current user.
     */
    val joinedGroups = SingleLiveData<List<GroupInfo>?>(null)
    val ownedGroups = SingleLiveData<List<GroupInfo>?>(null)
    val allGroups = SingleLiveData<List<GroupInfo>?>(null)
    /** Conversations that changed (null: unknown, read them all again). */
    val groupFlow = MutableSharedFlow<List<ConversationInfo>?>()

    val groupMasterApply = SingleLiveData<List<GroupApplicationInfo>?>(null)

    /**
     * These flows have no replay or buffer, so an emit suspends until current collectors take it,
     * and a value emitted with no collector is lost.
     */
    val connectFlow = MutableSharedFlow<ConnectStatus>()
    val kickFlow = MutableSharedFlow<Boolean>()

    /**
     * allGroups keeps every group, newest first. Joined and owned drop groups with status 2, split
     * by comparing the current user ID as a string with ownerUserID, and sort oldest first.
     * Example: groups created at 1, 3 and 2 give allGroups in order 3, 2, 1 and joined or owned in
     * order 1, 2, 3.
     */
    fun refreshGroupList() {
        if (!isLoggedIn()) return
        OpenIMClient.getInstance().groupManager.getJoinedGroupList(object : OnBase<List<GroupInfo>> {
            override fun onSuccess(data: List<GroupInfo>) {
                allGroups.value = data.sortedByDescending { it.createTime }.toMutableList()
                val filtered = data.filter { it.status != 2 }
                joinedGroups.value = filtered.filter { UserInfoManager.instance.getUserId().toString() != it.ownerUserID }.sortedBy { it.createTime }.toMutableList()
                ownedGroups.value = filtered.filter { UserInfoManager.instance.getUserId().toString() == it.ownerUserID }.sortedBy { it.createTime }.toMutableList()
            }

            override fun onError(code: Int, error: String?) {}
        })
    }

    suspend fun getJoinedGroups() = withSuspendFromOpenIM { OpenIMClient.getInstance().groupManager.getJoinedGroupList(it) }

    suspend fun getGroupsInfo(gids: List<String>) = withSuspendFromOpenIM { OpenIMClient.getInstance().groupManager.getGroupsInfo(it, gids) }

    /**
     * Passes GlobalConfig.config.groupsMemberMaxLimit as the last argument and returns only the
     * result's data.
     */
    suspend fun loadGroupMembers(groupId: String): List<GroupMembersInfo>? {
        val count = GlobalConfig.config.groupsMemberMaxLimit
        return withSuspendFromOpenIM {
            OpenIMClient.getInstance().groupManager.getGroupMemberList(it, groupId, 0, -1, count)
        }.data
    }

    suspend fun getGroupConversation(groupId: String) = withSuspendFromOpenIM {
        OpenIMClient.getInstance().conversationManager.getOneConversation(it, groupId, 3)
    }


    /** A group whose name or avatar the user changed. */
    val readFlow = MutableSharedFlow<GroupInfo>()
    /**
     * Emits true once afterSync has refreshed the conversation cache and called imSync.
     */
    val syncFlow = MutableSharedFlow<Boolean>()
    /**
     * Carries the SDK's total unread count, an Int, despite the Any type.
     */
    val unreadFlow = MutableSharedFlow<Any>()
}

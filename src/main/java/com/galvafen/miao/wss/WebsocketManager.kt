/*
 * Keeps one WebSocket chat connection to the app's socket server, reconnecting when the network
 * comes back or when a check fails. Each connect builds a new inner ChatWebsocket with auth
 * headers; its onOpen, heartbeat ack and onError enqueue a single uniquely named WorkManager
 * heartbeat job. Incoming frames are routed by their code: acks reschedule the heartbeat, dispatch
 * frames set isIdentityUserId, and chat frames are emitted on newChatMessage. The state shared
 * across calls is socketClient, lastSerialNumber and isIdentityUserId, which sendData and
 * checkConnect read to decide whether to send, connect or reset.
 */
package com.galvafen.miao.wss

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ChatMessageBean
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject

class WebsocketManager private constructor() {

    /**
     * The same request object is enqueued each time under the REPLACE policy, so at most one
     * heartbeat is pending: it waits 6000 ms before running and retries with a linear backoff
     * starting at 6000 + 4000 = 10000 ms.
     */
    val heartWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(HeartWorker::class.java)
        .setInitialDelay(HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS)
        .setBackoffCriteria(
            BackoffPolicy.LINEAR,
            HEARTBEAT_INTERVAL + 4000,
            TimeUnit.MILLISECONDS
        )
        .addTag(TASK_HEART_TAG)
        .build()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the message, and a
     * message that arrives with no collector is dropped.
     */
    val newChatMessage = MutableSharedFlow<ChatMessageBean>()
    private val networkChangeListener = object :
        NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            checkConnect()
        }

        override fun onDisconnected() {

        }
    }

    /**
     * 第一次收到服务器消息，记录，第二次收到服务器消息后，对比；
     * 若第二次收到服务器消息后为之前的消息则重连
     */
    var lastSerialNumber = 0
    /**
     * Null until a dispatch frame with a non-empty userKey arrives; only false, meaning the
     * server's userKey differs from the logged-in user id, makes sendData and checkConnect reset
     * the connection.
     */
    var isIdentityUserId: Boolean? = null

    /**
     * Unregistering first keeps the listener from being registered twice.
     */
    private fun registerNetWork() {
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkChangeListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkChangeListener)
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkChangeListener)
    }

    fun close() {
        // The socket is closed with a normal close code; the pending heartbeat is cancelled too, so
        // no beat runs against a closed socket.
        socketClient?.close()
        WorkManager.getInstance(BaseApp.instance)
            .cancelUniqueWork(TASK_HEART_TAG)
    }

    /**
     * The serial number is cleared so the next frame is not compared with one from the old
     * connection.
     */
    fun resetAndReconnect() {
        close()
        checkConnect()
        lastSerialNumber = 0
    }

    /**
     * Requests are not queued: when the socket is not open, or the identity check failed, the
     * request is dropped and only a connect or reset is started.
     */
    fun sendData(req: SendData) {
        if (!isConnected()) {
            checkConnect()
            return
        }
        // Identity false means the server bound this socket to a different user, so the whole
        // connection is rebuilt.
        if (isIdentityUserId == false) {
            resetAndReconnect()
            return
        }
        // A socket that is CLOSING is left alone; any other state that is not OPEN triggers a new
        // connect.
        if (socketClient?.readyState == ReadyState.OPEN) {
            socketClient?.send(GsonUtils.toJson(req))
        } else if (socketClient?.readyState == ReadyState.CLOSING) {

        } else {
            checkConnect()
        }
    }

    /**
     * False while no client has been created yet.
     */
    fun isConnected() = socketClient?.isOpen == true


    private var socketClient: ChatWebsocket? = null


    companion object {
        const val TAG = "WebsocketManager"
        const val HEARTBEAT_INTERVAL = 6000L
        const val SOCKET_TOPIC_SINGLE = "singleTalk"
        const val SOCKET_TOPIC_GROUP = "groupTalk"


        /**
         * Used both as the WorkManager tag and as the unique work name, so enqueueing and
         * cancelling act on the same job.
         */
        val TASK_HEART_TAG =
            "${BaseApp.instance.packageName}:HeartWorker"

        /**
         * The getter is renamed because its default JVM name getInstance would clash with the
         * static getInstance function below.
         */
        @get:JvmName("instanceValue")
        val instance: WebsocketManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebsocketManager()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    init {
        registerNetWork()
    }

    /**
     * An open socket is kept unless the identity check failed; otherwise a new connection is
     * attempted.
     */
    fun checkConnect() {
        if (isConnected()) {
            if (isIdentityUserId == false)
                resetAndReconnect()
            return
        }
        connect()
    }

    fun connect() {
        // Without a network nothing is tried; the network listener calls checkConnect again once
        // the device is back online.
        if (NetworkUtils.isConnected().not()) {
            LogUtils.d("Net work can't use")
            return
        }
        // A fresh client is built on each connect because a WebSocketClient cannot be reopened
        // after closing; any earlier client is closed first.
        socketClient?.close()
        socketClient = ChatWebsocket(GlobalConfig.APP_WSS_URL)
        socketClient?.run {
            addHeader("content-type", "application/json")
            // The token and uk values are read at connect time, so a login change only takes
            // effect on the next connect.
            addHeader("token", UserInfoManager.instance.token)
            addHeader("uk", UserInfoManager.instance.uk)
            addHeader("apptype", GlobalConfig.APP_TYPE)
            addHeader("sub", "$SOCKET_TOPIC_SINGLE,$SOCKET_TOPIC_GROUP")
            addHeader("versionCode", "2890801")
            try {
                // The connect call does not block; the result arrives later through onOpen or
                // onError.
                connect()
            } catch (e: Exception) {
                LogUtils.d("connect web socket err $e")
            }
        }
    }

    inner class ChatWebsocket(serverUri: String) :
        WebSocketClient(URI(serverUri)) {
        /**
         * The heartbeat is started only once the handshake has succeeded.
         */
        override fun onOpen(handshakedata: ServerHandshake?) {
            WorkManager.getInstance(BaseApp.instance)
                .enqueueUniqueWork(
                    TASK_HEART_TAG,
                    ExistingWorkPolicy.REPLACE,
                    heartWork
                )
        }

        override fun onMessage(message: String?) {
            message ?: return
            val socketBean = GsonUtils.fromJson(message, SocketResp::class.java)
            // A repeated serial number counts as a stale stream. For example, after serial 5 a
            // second frame with 5 resets the connection, but repeats of 0 or 1 are accepted
            // because of the greater-than-1 guard.
            if (lastSerialNumber > 1 && lastSerialNumber == socketBean.serialNumber) {
                LogUtils.d("-- 再次发送心跳时，last与current一样断开重连 $lastSerialNumber")
                resetAndReconnect()
                return
            }
            lastSerialNumber = socketBean.serialNumber
            when (socketBean.code) {
                "heartbeat_ack" -> {
                    // Each ack replaces the pending heartbeat, so the next beat runs 6000 ms after
                    // the latest ack.
                    WorkManager.getInstance(BaseApp.instance)
                        .enqueueUniqueWork(
                            TASK_HEART_TAG,
                            ExistingWorkPolicy.REPLACE,
                            heartWork
                        )
                }

                "dispatch" -> {
                    val jsonObject =
                        JsonUtils.getJSONObject(
                            message,
                            "data",
                            JSONObject()
                        )
                    if (jsonObject.has("userKey")) {
                        val userKey = jsonObject.getString("userKey")
                        // An empty userKey leaves the previous identity result unchanged.
                        if (userKey.length > 0) {
                            isIdentityUserId = userKey == UserInfoManager.instance.currentUserInfo?.userId.toString()
                        }
                    }
                }

                "business_data" -> {
                    // A new main-thread scope is started per message, because emit is a suspending
                    // call and this callback is not.
                    MainScope().launch {
                        if (socketBean.type != SOCKET_TOPIC_SINGLE && socketBean.type != SOCKET_TOPIC_GROUP) {
                            LogUtils.d("WebsocketManager other nonsupport message ${socketBean.type}")
                        } else {
                            val jsonObject =
                                JsonUtils.getJSONObject(
                                    message,
                                    "data",
                                    JSONObject()
                                )
                            Log.d(TAG, "onMessage() called with: message = ${jsonObject}")
                            // The data object is re-serialized and parsed into ChatMessageBean; a
                            // missing data field yields an empty object.
                            newChatMessage.emit(
                                GsonUtils.fromJson(
                                    jsonObject.toString(),
                                    ChatMessageBean::class.java
                                )
                            )
                        }
                    }
                }

                "identify_success", "identify_overtime" -> {

                }

                "invalid" -> {
                    LogUtils.d("opcode invalid $message")
                }
            }
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            LogUtils.d("WebsocketManager onClose ---$code $reason")
        }

        override fun onError(ex: Exception?) {
            LogUtils.d("WebsocketManager onError ---$ex")
            // The heartbeat is scheduled even after an error, so the job still runs later.
            WorkManager.getInstance(BaseApp.instance)
                .enqueueUniqueWork(
                    TASK_HEART_TAG,
                    ExistingWorkPolicy.REPLACE,
                    heartWork
                )
        }

    }
}

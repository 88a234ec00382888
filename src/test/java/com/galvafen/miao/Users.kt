package com.galvafen.miao

import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.wss.WebsocketManager
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Users of the stand-in backend for the tests: signed in there, and for [current] as the app's log-in stores them. */
object Users {
    private val server get() = StandInApp.server

    fun signIn(phone: String, nick: String, current: Boolean = false): String {
        if (current) newProcess()
        val token = server.signIn(phone)
        server.call(token, "POST", "/platform/secret/user", mapOf("nickName" to nick, "gender" to 1))
        if (current) {
            UserInfoManager.instance.updateToken(token)
            val me = server.call(token, "GET", "/platform/secret/user", null).get("content").toString()
            UserInfoManager.instance.updateUser(GsonUtils.fromJson(me, UserInfo::class.java))
        }
        return token
    }

    fun id(token: String) = server.call(token, "GET", "/platform/secret/user", null).getAsJsonObject("content").get("userId").asLong

    /**
     * A previous test's user leaves as with a new process: its websocket and IM log-in end, the user is
     * signed out, and the once-per-process session set-up (AccountWrapper.afterLogin) is to run again.
     * The app's own logout can't serve: its IM logout waits for a sync that only the next log-in brings.
     */
    fun newProcess() {
        WebsocketManager.instance.close()
        if (OpenIMManager.isLoggedIn()) OpenIMClient.getInstance().logout(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        })
        OpenIMManager.synced = false
        UserInfoManager.instance.logout()
        AccountWrapper::class.java.getDeclaredField("afterLoginDone").apply { isAccessible = true }.setBoolean(AccountWrapper.instance, false)
    }

    private var home: ActivityController<MainActivity>? = null

    /**
     * The current user's session as the app sets it up after the log-in: the home screen starts
     * (checkAccountSignIn) and the IM log-in is through; then the test's screen opens over it (home stops).
     */
    fun signInToIm() {
        home?.destroy()
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.idleUntil { OpenIMManager.isLoggedIn() && OpenIMManager.synced }
        home!!.pause().stop()
    }
}

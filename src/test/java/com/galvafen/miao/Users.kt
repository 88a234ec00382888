package com.galvafen.miao

import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.openim.OpenIMManager
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Users of the stand-in backend for the tests: signed in there, and for [current] as the app's log-in stores them. */
object Users {
    private val server get() = StandInApp.server

    fun signIn(phone: String, nick: String, current: Boolean = false): String {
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
     * The current user's IM log-in, as the app makes it after signing in. A previous test's IM session
     * ends as with a new process (the app's own logout waits for a sync that only a new log-in brings).
     */
    fun signInToIm() {
        var done = false
        if (OpenIMManager.isLoggedIn()) OpenIMClient.getInstance().logout(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        })
        MainScope().launch {
            OpenIMManager.login()
            done = OpenIMManager.isLoggedIn()
        }
        Screens.idleUntil { done }
    }
}

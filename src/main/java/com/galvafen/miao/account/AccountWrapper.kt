/*
 * Runs the account lifecycle: sign-in through QQ or WeChat, swapping the provider credential for a
 * server token, setup after login, token refresh and logout. login picks a provider by type and
 * hands callbacks to that provider's SDK. On success it converts the provider result into a server
 * token, stores it in UserInfoManager, loads the minimal user info and calls onLoginSuccess.
 * Errors go to onLoginFail and onLoginCancel, which callers must set before calling login.
 * afterLogin starts push registration and data preloads once per session, and logoutSuspend clears that
 * state, so the two must alternate. One shared instance lives in the companion object.
 */
package com.galvafen.miao.account

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bytedance.applog.AppLog
import com.galvafen.maozhua.api.LOCK_FOREVER
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.alibaba.android.arouter.launcher.ARouter
import com.galvafen.base.BaseApp
import com.galvafen.caltaren.base.ActionUtils
import com.galvafen.caltaren.base.interfaces.OnNextAction
import com.galvafen.caltaren.base.wrapper.PreWrapper
import com.galvafen.caltaren.utils.MD5Util
import com.galvafen.mini.api.business.account.UserLogin
import com.galvafen.mini.api.interfaces.IUserApi
import com.galvafen.mini.info.common.AliOssTokenInfo
import com.galvafen.mini.provider.IMiaoProvider
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ConfigBean
import com.galvafen.maozhua.api.business.QQLoginReq
import com.galvafen.maozhua.api.business.TPNSBindingReq
import com.galvafen.maozhua.api.business.WxBindReq
import com.galvafen.maozhua.api.business.WxLoginReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.dev.DevelopActivity
import com.galvafen.miao.account.phone.LoginEasyActivity
import com.galvafen.miao.account.phone.LoginPhoneActivityV2
import com.galvafen.miao.home.CardManager
import com.galvafen.miao.home.CardsWithRunnable
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.other.TPNSManager
import com.galvafen.miao.publish.WorkPublishManager
import com.galvafen.miao.wss.WebsocketManager
import com.galvafen.third.qq.QQUiListener
import com.galvafen.third.qq.QQWrapper
import com.galvafen.third.wx.WeChatWrapper
import com.galvafen.views.LoadingWrapper
import com.galvafen.mini.api.Api as OldApi
import com.galvafen.mini.configs.GlobalConfig as OldConfig
import com.galvafen.mini.user.UserInfoManager as OldUserInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume

class AccountWrapper {
    /**
     * Makes afterLogin start its coroutines at most once. Only logoutSuspend clears it, so afterLogin
     * runs again only after a logout.
     */
    private var afterLoginDone = false

    /**
     * Set by the caller before login. All three default to no-ops, so any outcome not wired up is
     * silently dropped.
     */
    var onLoginFail: (String?) -> Unit = {}
    var onLoginCancel: () -> Unit = {}
    /**
     * Every call shown here passes true.
     */
    var onLoginSuccess: (Boolean) -> Unit = {}

    /**
     * Used as the context element of both login coroutines, so an exception thrown inside them,
     * such as the lock message from loadSimpleUserInfo, reaches onLoginFail as its message.
     */
    val netExceptionHandler = NetCoroutineException {
        onLoginFail(it.message)
    }

    fun requestConfig() {
        // Fire-and-forget on the main dispatcher. The only effect is the GlobalConfig update,
        // because no action is passed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                requestConfigSuspend()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * action receives (1000, config) when the response succeeds with content, or (resp.status,
     * null) when it fails. A successful response with null content skips action entirely.
     * Exceptions from getAppConfig propagate to the caller.
     */
    suspend fun requestConfigSuspend(action: ((Int, ConfigBean?) -> Unit)? = null) {
        val resp = Api.api(IAccountApi::class.java).getAppConfig()
        when {
            resp.isActionSuccess() -> {
                resp.content?.let {
                    GlobalConfig.updateConfig(it)
                    action?.invoke(1000, it)
                }
            }
            // Reached only for an unsuccessful response, and only when a callback was supplied.
            action != null -> {
                action.invoke(resp.status, null)
            }
        }
    }

    fun afterLogin() {
        if (afterLoginDone) return
        afterLoginDone = true

        // First of two independent coroutines. It logs into OpenIM, then waits for push
        // registration before tagging the user id.
        GlobalScope.launch(Dispatchers.Main) {
            OpenIMManager.login()
            // Turns the registerPush callback into a suspension. Success resumes with the callback
            // data's string form and failure resumes with null, so the code below runs either way.
            // If neither callback fires, this coroutine stays suspended.
            val token = suspendCancellableCoroutine<String?> {
                val onSuccess: (Any, Int) -> Unit = { token, code ->
                    Log.d(TAG, "bindingTPNS() called with: token = $token, flag = $code")
                    it.resume(token.toString())
                }
                val onFail: (Any, Int, String) -> Unit = { _, errCode, msg ->
                    Log.d(TAG, "bindingTPNS() called with errCode = $errCode, msg = $msg")
                    it.resume(null)
                }
                // Must be set before registerPush so the registration uses it.
                XGPushConfig.enableOtherPush(BaseApp.getInstance(), true)
                XGPushManager.registerPush(BaseApp.getInstance(), object : XGIOperateCallback {
                    override fun onSuccess(data: Any, flag: Int) {
                        onSuccess.invoke(data, flag)
                    }

                    override fun onFail(data: Any, errCode: Int, msg: String) {
                        onFail.invoke(data, errCode, msg)
                    }
                })
            }
            // The device is bound only when registration produced a token; the TPNS token is
            // stored first.
            if (token != null) {
                UserInfoManager.getInstance().updateTPNSToken(token)
                bindDevice(token, UserInfoManager.getInstance().userId)
            }
            // The user id is tagged on crash reports and AppLog whatever the push outcome.
            val uid = UserInfoManager.getInstance().userIdStr
            CrashReport.setUserId(uid)
            AppLog.a.r(uid)
        }

        // Runs concurrently with the push coroutine. Each load waits for the previous one, so an
        // exception, such as the locked-account throw in loadSimpleUserInfo, stops every later
        // step.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                requestConfigSuspend()
                loadSimpleUserInfo()
                UserInfoManager.getInstance().loadUserLevelInfo()
                CardManager.getInstance().requestBottleData(false)
                MessageManager.loadUnreadMessageCount()
                EmoticonManager.getInstance().loadMineEmoticon()
                UserInfoManager.getInstance().loadGenderFilter()
                WorkPublishManager.loadFromLocal()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * type must be TYPE_QQ (0) or TYPE_WECHAT (1); any other value throws.
     */
    fun login(activity: FragmentActivity, type: Int) {
        when (type) {
            TYPE_QQ -> {
                val wrapper = QQWrapper.instance
                // Receives the session JSON, either from a still-valid cached session or from the
                // SDK login listener. It shows the loading dialog before processing.
                val onOK: (JSONObject?) -> Unit = { result ->
                    LoadingWrapper.getInstance().show(RWrapper.getString(R.string.account_loging), false)
                    val jsonObject = result!!

                    val onSuccess: (JSONObject?, String, String?) -> Unit = { info, token, openID ->
                        SPStaticUtils.put(KEY_LAST_LOGIN_TYPE, TYPE_QQ)
                        activity.lifecycleScope.launch(netExceptionHandler) {
                            // convertQQToken yields null when the nickname is empty or the server
                            // returns no token, and both cases end in onLoginFail.
                            convertQQToken(info, token, openID)?.apply {
                                UserInfoManager.getInstance().updateToken(this, "QQ sign in")
                                try {
                                    loadSimpleUserInfo()
                                } catch (e: Exception) {
                                    UserInfoManager.getInstance().updateToken("")
                                    throw e
                                }
                                onLoginSuccess.invoke(true)
                            } ?: onLoginFail("get token is null")
                        }
                    }

                    val onComplete: (JSONObject?) -> Unit = {
                        try {
                            // getString throws JSONException for a missing key, which the catch
                            // below turns into a data-error failure.
                            val token = jsonObject.getString("access_token")
                            val openID = jsonObject.getString("openid")
                            if (TextUtils.isEmpty(token)) {
                                onLoginFail(RWrapper.getString(com.galvafen.third.R.string.qq_data_null))
                            } else {
                                onSuccess(it, token!!, openID)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onLoginFail(RWrapper.getString(com.galvafen.third.R.string.qq_login_data_error))
                        }
                    }

                    try {
                        // Hands the session JSON to the QQ operator with onComplete. Any exception
                        // thrown here is only printed, so no login callback fires.
                        wrapper.loginOperate?.handleLoginResult(
                            activity, jsonObject, onComplete, onLoginFail, onLoginCancel
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val onFail: (String?) -> Unit = onLoginFail
                val onCancel: () -> Unit = onLoginCancel

                // When loginOperate is null, nothing runs and no callback reaches the caller.
                wrapper.loginOperate?.apply {
                    uiListener = QQUiListener(onOK, onFail, onCancel)
                    val tencent = tencent
                    // A valid session skips the SDK login screen and feeds the stored session
                    // straight to onOK.
                    if (tencent.isSessionValid) {
                        onOK(tencent.loadSession(appId))
                    } else {
                        tencent.login(activity, "all", uiListener)
                    }
                }
            }
            TYPE_WECHAT -> {
                // Fails early with a hint when the WeChat package is not among the installed
                // packages.
                val installPkg = activity.packageManager.getInstalledPackages(0).map { it.packageName }
                if (!installPkg.contains("com.tencent.mm")) {
                    onLoginFail(RWrapper.getString(R.string.account_install_wx_hint))
                    return
                }

                val wrapper = WeChatWrapper.getInstance()
                // Only a SendAuth.Resp with a non-empty code continues; every other response
                // reports a data error.
                val onSuccess: (BaseResp?) -> Unit = { resp ->
                    if (resp is SendAuth.Resp) {
                        if (!TextUtils.isEmpty(resp.code)) {
                            // The last login type is recorded only once an auth code exists,
                            // before the server exchange.
                            SPStaticUtils.put(KEY_LAST_LOGIN_TYPE, TYPE_WECHAT)
                            activity.lifecycleScope.launch(netExceptionHandler) {
                                LoadingWrapper.getInstance().show(RWrapper.getString(R.string.account_loging), false)
                                convertWxToken(resp.code)?.apply {
                                    UserInfoManager.getInstance().updateToken(this, "wechat sign in")
                                    try {
                                        loadSimpleUserInfo()
                                    } catch (e: Exception) {
                                        UserInfoManager.getInstance().updateToken("")
                                        throw e
                                    }
                                    onLoginSuccess(true)
                                } ?: onLoginFail("get wx token is null")

                                // Runs after both the success path and the null-token path.
                                LoadingWrapper.getInstance().dismiss()
                            }
                        } else {
                            onLoginFail(RWrapper.getString(R.string.wx_login_data_error))
                        }
                    } else {
                        onLoginFail(RWrapper.getString(R.string.wx_login_data_error))
                    }
                }
                // Message priority runs from the SDK errStr when it is non-empty, then errCode
                // mapping, then a generic failure. A null response is also generic. User cancel is
                // reported through onLoginFail, not onLoginCancel.
                val onFail: (BaseResp?) -> Unit = {
                    val msg = if (it != null && !TextUtils.isEmpty(it.errStr)) {
                        it.errStr
                    } else {
                        when {
                            it == null -> RWrapper.getString(R.string.account_login_fail)
                            it.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ->
                                RWrapper.getString(R.string.account_login_auth_denied)
                            it.errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> RWrapper.getString(R.string.account_login_cancel)
                            else -> RWrapper.getString(R.string.account_login_fail)
                        }
                    }
                    onLoginFail(msg)
                }

                wrapper.loginOperate?.login(onSuccess, onFail)
            }
            else -> throw Exception("Not support type $type")
        }
    }

    /**
     * Returns false when authorization yields nothing or the bind request throws; otherwise the
     * result is isSuccess(true).
     */
    suspend fun bindWechat(): Boolean {
        val resp = getWechatAuth() ?: return false
        return try {
            val response = Api.api(IAccountApi::class.java).bindWechat(WxBindReq(resp.code))
            response.isSuccess(true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only checks that WeChat authorization produced a response; no server login happens here.
     */
    suspend fun loginWechat(): Boolean {
        return getWechatAuth() != null
    }

    private suspend fun convertQQToken(
        info: JSONObject?,
        token: String,
        openID: String?
    ): String? {
        // Fields stay null if their key is missing, because a JSONException stops the reads that
        // follow it.
        var nick: String? = null
        var gender: String? = null
        var iconUrl: String? = null
        try {
            nick = info?.getString("nickname")
            gender = info?.getString("gender")
            iconUrl = info?.getString("figureurl_2")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // An empty or missing nickname returns null without any network call.
        if (TextUtils.isEmpty(nick)) {
            return null
        }

        // Gender "男" maps to 1; anything else, including null, maps to 2.
        val req = QQLoginReq(
            token, nick ?: "", iconUrl ?: "", openID,
            if ("男" == gender) 1 else 2
        )
        return Api.api(IAccountApi::class.java, req).convertQQToken(req).content?.token
    }

    private suspend fun convertWxToken(code: String): String? {
        val req = WxLoginReq(code)
        return Api.api(IAccountApi::class.java, req).convertWxToken(req).content?.token
    }

    suspend fun getWechatAuth(): SendAuth.Resp? {
        // Both failure paths show a toast and return null, so callers only need to check for null.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastWrapper.showToastRes(R.string.account_install_wx_hint)
            return null
        }

        return (WeChatWrapper.getInstance().loginSuspend() as? SendAuth.Resp)
            ?: run { ToastWrapper.showToastRes(R.string.wx_login_data_error); return null }
    }

    /**
     * 极简的用户信息
     */
    suspend fun loadSimpleUserInfo() {
        // Network errors become null, so the function returns quietly without updating the user.
        val resp = try {
            Api.api(IAccountApi::class.java).getSimpleUserInfo()
        } catch (e: Exception) {
            null
        }
        resp?.content?.apply {
            // a lock state of 3 blocks the account
            if (commentLock == LOCK_FOREVER
                || worksLock == LOCK_FOREVER
            ) {
                // Thrown before updateUser, so a locked user is never stored. Inside login
                // coroutines, netExceptionHandler passes this message to onLoginFail.
                throw Exception(RWrapper.getString(R.string.account_lock_hint))
            }

            UserInfoManager.getInstance().updateUser(this)
            // updateUser runs first so loadUserinfo starts from the new user.
            UserInfoManager.getInstance().loadUserinfo()
        }
    }

    /**
     * 绑定当前设备到用户
     */
    suspend fun bindDevice(token: String, userID: Long) {
        // The server response is only logged and never checked.
        val data = TPNSBindingReq(token, userID)
        LogUtils.d("bindDevice ${Api.api(IAccountApi::class.java, data).bindDevice(data)}")
    }

    /**
     * 解绑当前设备从用户
     */
    suspend fun unbindDevice(token: String, userID: Long) {
        // Like bindDevice, the response is only logged.
        val data = TPNSBindingReq(token, userID)
        LogUtils.d("unbindDevice ${Api.api(IAccountApi::class.java, data).unbindDevice(data)}")
    }

    suspend fun refreshUserToken() {
        // A signed-out user makes this a no-op.
        if (!UserInfoManager.getInstance().isSignIn()) return

        try {
            val resp = Api.api(IAccountApi::class.java).refreshToken().content?.token
            // A response without a token stores an empty string. An exception leaves the stored
            // token unchanged.
            resp?.apply { UserInfoManager.getInstance().updateToken(this) }
                ?: UserInfoManager.getInstance().updateToken("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 退出登录
     */
    suspend fun logoutSuspend() {
        // Reset before the sign-in check, so afterLogin can run again even when already signed
        // out.
        afterLoginDone = false
        if (UserInfoManager.getInstance().isNotSignIn()) return

        val tpnsManager = TPNSManager.getInstance()
        // Push and the websocket stop before local state is cleared.
        tpnsManager.unregisterPush()
        WebsocketManager.instance.close()

        val cardManager = CardManager.getInstance()
        Log.d("CardManager", "clear() called")
        // Empties the card list and rewinds every ad manager's count, index and offset to zero.
        cardManager.cardsLiveData.value = CardsWithRunnable(emptyList(), null)
        for (adManager in cardManager.homeCardsManager) {
            adManager.showCount = 0
            adManager.adIndex = 0
            adManager.remaining = 0
        }

        Log.d("MessageManager", "clear() called")
        // The in-flight message load is cancelled before the cache is cleared, and lastTime
        // restarts at 0. The refresh emission then tells listeners the messages changed.
        MessageManager.loadJob?.cancel(null)
        MessageManager.loadJob = null
        MessageManager.cache.clear()
        MessageManager.lastTime = 0L
        MessageManager.refreshFlow.tryEmit(true)

        UserInfoManager.getInstance().logout()
        EmoticonManager.getInstance().clear()
        AppLog.a.r(null)
        OpenIMManager.logout()

        // Replaces the config with defaults but keeps enableQuickLogin, which picks the login
        // screen below.
        GlobalConfig.apply {
            val newConfig = ConfigBean()
            newConfig.enableQuickLogin = config.enableQuickLogin
            updateConfig(newConfig)
        }
        // Emitted in its own coroutine so logoutSuspend does not wait on collectors.
        GlobalScope.launch {
            MainPanel.getInstance().logoutFlow.emit(true)
        }
        WorkPublishManager.clear()

        // DevelopActivity is left open. Otherwise the login screen starts with CLEAR_TOP and
        // CLEAR_TASK and the current activity finishes. With no current activity, the process is
        // killed.
        BaseApp.getInstance().getCurrentActivity()?.apply {
            if (this is DevelopActivity) return
            startActivity(Intent(
                this,
                if (GlobalConfig.config.enableQuickLogin) LoginEasyActivity::class.java
                else LoginPhoneActivityV2::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })

            finish()
        } ?: android.os.Process.killProcess(android.os.Process.myPid())
    }

    // ---- log-in on mini's API (Java callers: AccountWrapper.getInstance()) ----

    /** Runs once after a log-in ends: the main screen. */
    @JvmField
    val defaultLoginSuccessAction = OnNextAction<Activity> { activity ->
        activity.startActivity(Intent(activity, com.galvafen.miao.home.MainActivity::class.java))
        activity.finish()
    }

    /** A caller's own step after the next log-in (it clears it itself); null: the default one. */
    private var loginSuccessAction: OnNextAction<Activity>? = null

    /** Told whether loginPhoneNumber succeeded. */
    private var phoneLoginResult: OnNextAction<Boolean>? = null

    fun setLoginSuccessAction(action: OnNextAction<Activity>?) {
        loginSuccessAction = action
    }

    fun setPhoneLoginResult(action: OnNextAction<Boolean>?) {
        phoneLoginResult = action
    }

    /** A token of an earlier log-in is stored. */
    fun isCacheLogin(): Boolean =
        !TextUtils.isEmpty(PreWrapper.getString(OldConfig.SP_NAME, OldConfig.LOGIN_CACHE_TOKEN, ""))

    /** Opens the log-in screen above the current one. */
    fun login(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /** Opens the log-in screen in a new task, closing every other screen. */
    fun enterLogin(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        activity.finish()
    }

    /** Logs in with phone and password, loads the user and hands over to the app's provider. */
    fun loginPhoneNumber(activity: Activity, phone: String, pwd: String) {
        val request = UserLogin.Request()
        request.phone = phone
        request.pwd = MD5Util.getMD5String(pwd)
        OldApi.load(activity, OldApi.api(IUserApi::class.java, request).userLogin(request), { response ->
            val token = response.content?.token
            if (TextUtils.isEmpty(token)) {
                ActionUtils.next(phoneLoginResult, false)
            } else {
                PreWrapper.putString(OldConfig.SP_NAME, OldConfig.LOGIN_CACHE_TOKEN, token)
                loadUserInfo(activity, false, {
                    ActionUtils.next(phoneLoginResult, true)
                    val provider = ARouter.getInstance().build("/app/provider/v1/provider").navigation() as IMiaoProvider
                    provider.onLoginSuccess(activity, loginSuccessAction ?: defaultLoginSuccessAction)
                }, { ActionUtils.next(phoneLoginResult, false) })
            }
        }, { _, message ->
            ToastWrapper.showToast(message)
            ActionUtils.next(phoneLoginResult, false)
        })
    }

    /** Loads the signed-in user (GET /platform/user) into mini's UserInfoManager; each callback gets the message. */
    fun loadUserInfo(activity: Activity?, showLoading: Boolean, success: OnNextAction<String>?, fail: OnNextAction<String>?) {
        val loading = if (showLoading) activity as? FragmentActivity else null
        loading?.let { com.galvafen.caltaren.views.LoadingWrapper.getInstance().show(it) }
        OldApi.load(activity, OldApi.api(IUserApi::class.java).simpleUserInfo, { response ->
            loading?.let { com.galvafen.caltaren.views.LoadingWrapper.getInstance().dismiss() }
            val user = response.content
            if (user != null) {
                OldUserInfoManager.getInstance().inject(user)
                ActionUtils.next(success, response.message)
            } else {
                ActionUtils.next(fail, response.message)
            }
        }, { _, message ->
            loading?.let { com.galvafen.caltaren.views.LoadingWrapper.getInstance().dismiss() }
            ActionUtils.next(fail, message)
        })
    }

    /** Forgets mini's log-in (token and user); tells the action it is done. */
    fun logout(action: OnNextAction<Boolean>?) {
        PreWrapper.remove(BaseApp.getInstance(), OldConfig.SP_NAME, OldConfig.LOGIN_CACHE_TOKEN)
        OldUserInfoManager.getInstance().clear()
        ActionUtils.next(action, true)
    }

    /** Fetches a new upload token (GET /platform/upload/getToken) into AliOssTokenInfo's cache. */
    fun updateOssToken(action: OnNextAction<Boolean>?) {
        OldApi.load(OldApi.api(IUserApi::class.java).aliossToken, { response ->
            response.content?.let { AliOssTokenInfo.saveCache(it) }
            ActionUtils.next(action, response.content != null)
        }, { _, _ -> ActionUtils.next(action, false) })
    }

    companion object {
        private const val TAG = "AccountWrapper"
        /**
         * These values drive the login dispatch and are also what SPStaticUtils stores under
         * KEY_LAST_LOGIN_TYPE.
         */
        private const val TYPE_QQ = 0
        private const val TYPE_WECHAT = 1
        private const val KEY_LAST_LOGIN_TYPE = "KeyLastLoginType"

        /**
         * The default lazy mode is synchronized, so concurrent first accesses share one instance.
         */
        @JvmStatic
        val instance: AccountWrapper by lazy { AccountWrapper() }
    }
}

package com.galvafen.miao.account.phone

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import com.galvafen.maozhua.api.LOCK_FOREVER
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.JsonBuildUtil
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.EasyLoginReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.account.RichAuthManager
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.base.showAppMessage
import com.galvafen.miao.databinding.ActivitySplashBinding
import com.galvafen.miao.dialog.PrivacyConfirmDialog
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.UserViewModel
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.views.LoadingWrapper
import java.lang.ref.SoftReference
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import rich.c2
import rich.k2
import rich.m0
import rich.n0
import rich.o3
import rich.p0
import rich.p2
import rich.t0

class LoginEasyActivity :
    BaseViewBindingActivity<ActivitySplashBinding>({ layoutInflater ->
        ActivitySplashBinding.inflate(
            layoutInflater
        )
    }) {
    companion object {
        const val defaultCode = 0

        private fun checkLockAndEnterMain(activity: LoginEasyActivity, info: UserInfo){
            val commentLock = info.commentLock
            val worksLock = info.worksLock
            // A value of 3 in either lock field counts as banned; the user stays here and only
            // sees a toast.
            if (commentLock != LOCK_FOREVER && worksLock != LOCK_FOREVER){
                //账号未被封禁，直接进入首页
                AccountWrapper.instance.onLoginSuccess(true)
                ActWrapper.startActivityWithAnim(activity, MainActivity::class.java)
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_quick_login_next_goto_main", null)
                }
            }else{
                //用户被封号
                ToastWrapper.showToast(RWrapper.getString(R.string.account_lock_hint))
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_quick_login_next_user_blocked", null)
                }
            }
        }
    }

    private val userViewModel by viewModels<UserViewModel>()

    /** The header of the operator's auth page (verify-code and password entries), handed to its page config. */
    private var authHeaderView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android 12 and above the splash screen is dismissed at once because the condition is
        // always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = installSplashScreen()
            splashScreen.setKeepOnScreenCondition {
                false
            }
        }

        super.onCreate(savedInstanceState)

        actionBar?.hide()

        //SDK 调试开关与请求参数
        val auth = RichAuth.m()
        c2.a = GlobalConfig.isDev
        p0.e(auth.g).c = 3000

        // Pre-login success opens the one-tap auth page; failure falls back to phone login and
        // closes this activity.
        val callback: PreLoginCallback = object : PreLoginCallback {
            override fun b() {
                Log.d("RichAuth", "onPreLoginSuccess() called")
                GlobalConfig.signInLog = "进入一键登录"

                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_show_quick_page", null)
                }

                easyLogin()
            }

            override fun a(error: String?) {
                Log.d("RichAuth", "onPreLoginFailure() called with: p0 = ${error ?: ""}")
                GlobalConfig.signInLog = "一键登录异常切到手机号登录"

                AnalyseManager.reportEvent("new_user_quick_show_to_phone_page_by_failed", mapOf(
                    "error" to (error ?: ""),
                    "showedPrivacyDialog" to if (AnalyseManager.enabled) 1 else 0
                ))

                startActivity(
                    Intent(
                        this@LoginEasyActivity,
                        LoginPhoneActivityV2::class.java
                    ))
                finish()
            }
        }

        //预登录：限制频率、检查初始化状态并识别运营商后发起请求
        auth.i = callback
        val currentTimeMillis = System.currentTimeMillis()
        // Pre-login calls less than 1500 ms apart are rejected with 500012 and do not update the
        // last-call time, so a burst of calls stays blocked until the gap is long enough.
        if (currentTimeMillis - auth.n < 1500L) {
            auth.i.a(JsonBuildUtil.a(500012, "预登陆频繁，请稍后再试"))
        } else {
            auth.n = currentTimeMillis
            val initState = auth.a
            // -2 means initialisation is still running and -1 means it failed; both retry init and
            // report failure, which sends the user to the phone login page.
            if (initState == -2) {
                auth.k(RichAuth.b())
                auth.i.a(JsonBuildUtil.a(50001, "预登录，初始化未完成，请稍候"))
            } else if (initState == -1) {
                auth.k(RichAuth.b())
                auth.i.a(auth.j)
            } else {
                val operatorConfig = auth.d
                if (operatorConfig != null) {
                    val operatorList = operatorConfig.c
                    if (operatorList != null && operatorList.size != 0) {
                        val networkInfo = p0.e(this).a(this)
                        val operatorType = networkInfo.optString("operatortype")
                        val networkType = networkInfo.optString("networktype")
                        // The SDK's operator codes are remapped: "1" becomes "2", "2" becomes "3"
                        // and "3" becomes "1". Any other value leaves auth.l as it was.
                        if (operatorType == "1") {
                            auth.l = "2"
                        } else if (operatorType == "2") {
                            auth.l = "3"
                        } else if (operatorType == "3") {
                            auth.l = "1"
                        }
                        // Pre-login runs only when an operator is recognised and mobile data is
                        // on; otherwise it fails with 81010.
                        if ("0" != operatorType && networkType != "0") {
                            val authConfig = auth.e
                            val modelHolder = auth.b.a
                            val manager = o3.a()
                            val modelCallback = modelHolder.a
                            if (modelCallback != null) {
                                val helper = p0.e(this)
                                manager.a = helper
                                val resultCallback = o3.c(modelCallback)
                                val params = t0.b(resultCallback)
                                // 8000 tags this request as pre-login, as opposed to the -1 used
                                // when the auth page is launched.
                                params.b("SDKRequestCode", 8000)
                                k2.a(m0(helper, helper.b, params, params, authConfig.a, authConfig.b, resultCallback))
                            }
                        } else {
                            auth.i.a(JsonBuildUtil.a(81010, "预登录失败，不能识别运营商，移动网络未开启"))
                        }
                    } else {
                        auth.k(RichAuth.b())
                        auth.i.a(JsonBuildUtil.a(50003, "初始化返回的参数为空"))
                    }
                } else {
                    auth.k(RichAuth.b())
                    auth.i.a(JsonBuildUtil.a(50002, "初始化运营商参数为空"))
                }
            }
        }

        // Any tip emitted after a successful login closes the auth page and this activity, so the
        // user is not left on the login flow.
        lifecycleScope.launch {
            MainPanel.getInstance().showTipFlow.collectLatest {
                RichAuth.m().l()
                finish()
            }
        }

    }

    //一键登录页，页头提供验证码和密码登录入口
    private fun easyLogin() {
        val uiConfigBuilder =
            RichAuthManager.configBuild

        val toVerifyCodeLogin = {
            if (AnalyseManager.enabled) {
                AnalyseManager.reportEvent("new_user_quick_click_phone_page", null)
            }
            startActivity(
                Intent(
                    this,
                    LoginPhoneActivityV2::class.java
                ).also { his -> his.putExtra("HJs%^*", 1) })
        }

        val toPasswordLogin = {
            if (AnalyseManager.enabled) {
                AnalyseManager.reportEvent("new_user_quick_click_password_page", null)
            }
            startActivity(
                Intent(
                    this,
                    LoginPhoneActivityV2::class.java
                ).also { his -> his.putExtra("HJs%^*", 2) })
        }

        val container = RelativeLayout(this)
        val headerLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        container.setLayoutParams(headerLayoutParams)

        val headerView =
            LayoutInflater.from(this).inflate(R.layout.oauth_root_view2, container, false)
        val headerRoot = headerView as RelativeLayout

        val title = headerRoot.findViewById<TextView>(R.id.cmcc_ouath_state_text)!!

        val operatorType = RichAuth.n(this)
        if (operatorType != null) {
            when (operatorType) {
                "1" -> {
                    title.text = "手机认证服务由中国移动提供"
                }

                "2" -> {
                    title.text = "手机认证服务由中国联通提供"
                }

                "3" -> {
                    title.text = "手机认证服务由中国电信提供"
                }
            }
        }

        headerRoot.findViewById<View>(R.id.verifyCode)!!
            .setOnClickListener { toVerifyCodeLogin() }

        headerRoot.findViewById<View>(R.id.password)!!
            .setOnClickListener { toPasswordLogin() }

        // The header view is handed to the auth page through this field; it is read back into
        // builder.M when the page config is built below.
        authHeaderView = headerRoot
        val uiConfig = RichAuthManager.configBuild.a()

        val tokenCallback = object : TokenCallback {
            override fun a(context: Context?) {
                Log.d("RichAuth", "onLoginClickStart() called with: p0 = $context, p1 = null")

                AnalyseManager.reportEvent("new_user_quick_click_submit", mapOf(
                    "showedPrivacyDialog" to if (AnalyseManager.enabled) 1 else 0
               ))

            }

            override fun b(context: Context?) {
                Log.d("RichAuth", "onLoginClickComplete() called with: p0 = $context, p1 = null")
            }

            override fun c(context: Context?) {
                Log.d("RichAuth", "onPressBackListener() called with: p0 = $context")
                this@LoginEasyActivity.finish()
            }

            override fun d(error: String?) {
                Log.d("RichAuth", "onTokenFailureResult() called with: p0 = ${error ?: ""}")
                AnalyseManager.reportEvent(
                    "new_user_quick_login_failed",
                    mapOf(
                        "error" to (error ?: ""),
                        "showedPrivacyDialog" to if (AnalyseManager.enabled) 1 else 0
                    )
                )

                startActivity(
                    Intent(
                        this@LoginEasyActivity,
                        LoginPhoneActivityV2::class.java
                    ))

                finish()
            }

            override fun e(checked: Boolean) {
                Log.d("RichAuth", "onCheckboxCheckedChange() called with: p0 = $checked")
            }

            override fun f(context: Context?) {
                Log.d("RichAuth", "onCheckboxChecked() called with: p0 = $context, p1 = null")
            }

            override fun g(context: Context?) {
                Log.d("RichAuth", "onAuthLoginListener() called with: p0 = $context")
                //弹出隐私协议确认框
                context?.let { ctx ->
                    PrivacyConfirmDialog(ctx).also {
                        it.submitClicked = {
                            //确认后勾选授权页的协议复选框
                            RichAuth.m().p?.let { listener ->
                                (listener as GenLoginAuthActivity.d).`this$0`.let {
                                    it.o.isChecked = true
                                    it.s++
                                    it.l()
                                }
                            }
                            if (AnalyseManager.enabled) {
                                AnalyseManager.reportEvent("new_user_dialog_privacy_click_submit", null)
                            }
                        }
                    }.show()
                    if (AnalyseManager.enabled) {
                        AnalyseManager.reportEvent("new_user_show_dialog_privacy", null)
                    }
                }
            }

            override fun h(sdkToken: String, carrier: String?) {
                Log.d(
                    "RichAuth",
                    "onTokenSuccessResult() called with: p0 = ***, p1 = $carrier"
                )

                login(carrier, sdkToken)
            }
        }

        //一键登录授权页：保存界面配置与回调后拉起授权
        val auth = RichAuth.m()
        // A default UI config is built further down only when this is null.
        auth.m = SoftReference<UIConfigBuild>(uiConfig).get()
        val currentTimeMillis = System.currentTimeMillis()
        // commit() writes synchronously so the timestamp is on disk before the auth page is
        // launched.
        getSharedPreferences("oauth", 0).edit().putLong("lasttime", currentTimeMillis).commit()
        auth.h = tokenCallback
        // Without a completed pre-login the auth page is never built; the failure goes straight to
        // d(), which opens the phone login page and closes this one.
        if (auth.k) {
            val authConfig = auth.e
            var uiBuild = auth.m
            val modelHolder = auth.b.a
            val manager = o3.a()
            val modelCallback = modelHolder.a
            if (modelCallback != null) {
                if (uiBuild == null) {
                    uiBuild = UIConfigBuild.Builder().a()
                }
                val helper = p0.e(applicationContext)
                manager.a = helper
                helper.h = o3.d()
                val rootViewRef = SoftReference(uiBuild.T)
                val builder = p2.b()
                builder.d = rootViewRef.get() as View?
                builder.e = -1
                builder.b = uiBuild.u
                builder.c = uiBuild.v
                val navHeight = uiBuild.y
                // A nav height of 8 or less keeps the builder's own height and color.
                if (navHeight > 8) {
                    builder.k = navHeight
                    builder.l = uiBuild.C
                }
                builder.m = uiBuild.x
                builder.n = uiBuild.z
                builder.j0 = uiBuild.w
                manager.b = builder
                val offsetA = uiBuild.A
                // Offsets A and B are mutually exclusive: whichever is set last wins and the other
                // is zeroed. If both are -1 the builder keeps its own values. The D/E and F/G
                // pairs below follow the same rule.
                if (offsetA != -1) {
                    builder.o = offsetA
                    builder.p = 0
                }
                val offsetB = uiBuild.B
                if (offsetB != -1) {
                    builder.p = offsetB
                    builder.o = 0
                }
                val resourceEntryName = resources.getResourceEntryName(uiBuild.c)
                builder.i = uiBuild.O
                builder.j = uiBuild.N
                builder.h = uiBuild.L
                builder.f = uiBuild.M
                builder.g = "returnId"
                val loginText = uiBuild.d
                // Text that is empty or only whitespace and newlines keeps the default login
                // button label.
                if (!TextUtils.isEmpty(loginText) && !Pattern.compile("^\\s*\\n*$").matcher(loginText).matches()) {
                    builder.q = loginText
                    builder.r = false
                }
                val loginTextSize = uiBuild.e
                builder.u = loginTextSize
                builder.v = resourceEntryName
                if (!TextUtils.isEmpty(loginText) && !Pattern.compile("^\\s*\\n*$").matcher(loginText).matches()) {
                    builder.q = loginText
                    builder.r = false
                }
                builder.u = loginTextSize
                builder.s = uiBuild.f
                builder.t = uiBuild.g
                val offsetD = uiBuild.D
                if (offsetD != -1) {
                    builder.B = offsetD
                    builder.A = 0
                }
                val offsetE = uiBuild.E
                if (offsetE != -1) {
                    builder.A = offsetE
                    builder.B = 0
                }
                builder.a = true
                builder.w = uiBuild.q
                builder.x = uiBuild.r
                builder.y = uiBuild.V
                builder.z = uiBuild.W
                builder.F = o3.h(modelCallback)
                builder.E = o3.g(modelCallback, this)
                builder.J = "umcsdk_check_image"
                builder.K = "umcsdk_uncheck_image"
                builder.L = uiBuild.Q
                builder.M = authHeaderView
                builder.N = uiBuild.h
                builder.g0 = uiBuild.P
                builder.H = o3.f(modelCallback)
                val uncheckWay: String = uiBuild.b
                if (uncheckWay.equals("authUncheckWay_toast", ignoreCase = true)) {
                    val hint = uiBuild.j
                    // A hint that is empty or longer than 100 characters is replaced by the
                    // default prompt, and D records that the default was used.
                    val useDefaultHint = TextUtils.isEmpty(hint) || hint.length > 100
                    builder.D = useDefaultHint
                    builder.C = if (useDefaultHint) "请勾选同意服务条款" else hint
                } else if (uncheckWay.equals("authuncheckway_shake", ignoreCase = true)) {
                    builder.l0 = "umcsdk_anim_shake"
                    builder.G = o3.i(modelCallback)
                } else if (uncheckWay.equals("authuncheckway_secondauthdialog", ignoreCase = true)) {
                    builder.I = o3.k(modelCallback)
                    builder.G = o3.j(modelCallback)
                }
                val privacyText = uiBuild.i
                // The privacy fields are copied only when the text holds the carrier-terms
                // placeholder; otherwise the page keeps its defaults.
                if (privacyText.contains("\$\$运营商条款\$\$")) {
                    builder.O = privacyText
                    builder.P = uiBuild.k
                    builder.Q = uiBuild.l
                    builder.R = uiBuild.m
                    builder.S = uiBuild.n
                    builder.T = null
                    builder.U = null
                    builder.V = uiBuild.o
                    builder.W = uiBuild.p
                }
                builder.X = uiBuild.J
                builder.a0 = uiBuild.K
                builder.Y = uiBuild.t
                builder.Z = uiBuild.s
                builder.b0 = uiBuild.H
                builder.c0 = uiBuild.I
                builder.f0 = uiBuild.a
                val offsetF = uiBuild.F
                if (offsetF != -1) {
                    builder.d0 = offsetF
                    builder.e0 = 0
                }
                val offsetG = uiBuild.G
                if (offsetG != -1) {
                    builder.e0 = offsetG
                    builder.d0 = 0
                }
                builder.h0 = uiBuild.U
                builder.i0 = uiBuild.X
                builder.a = true
                val viewConfig = SoftReference(p2(builder)).get()
                val requestHelper = manager.a
                requestHelper.g = viewConfig
                val resultCallback = o3.a(modelCallback)
                val params = t0.b(resultCallback)
                // -1 marks this request as the auth page launch, unlike the 8000 sent by
                // pre-login.
                params.b("SDKRequestCode", -1)
                k2.a(n0(requestHelper, requestHelper.b, params, params, authConfig.a, authConfig.b, resultCallback))
            }
        } else {
            tokenCallback.d(JsonBuildUtil.a(60002, "未预登录，请先预登录"))
        }
    }

    private fun login(carrier: String?, sdkToken: String) {
        LoadingWrapper.getInstance().show()
        //根据token登陆
        lifecycleScope.launch(NetCoroutineException(false) {
            LoadingWrapper.getInstance().dismiss()
            it.message?.let { msg ->
                showToast(msg)
            }
        }) {

            val signInLog =
                GlobalConfig.signInLog.takeIf { !TextUtils.isEmpty(it) }
            if (signInLog == null) {
                logDevMessage("登录日志是空的，不传给服务器", "com.galvafen.miao")
            }
            val req =
                EasyLoginReq(
                    signInLog ?: "",
                    carrier.orEmpty(),
                    sdkToken,
                    "YOUR_APP_ID"
                )

            val accountApi = Api.api(IAccountApi::class.java, req)
            val response = accountApi.easyLogin(req)
            LoadingWrapper.getInstance().dismiss()
            // The sign-in log is sent only once, with the first login request that follows.
            GlobalConfig.signInLog = null

            if (!response.isSuccess()) {
                val failedInfo = mapOf(
                    "code" to response.status.toString(),
                    "message" to response.message,
                    "exception" to (response.httpException?.message ?: "")
                )
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_quick_login_next_failed", failedInfo)
                }

                response.message.showAppMessage()
                return@launch
            }

            val loginResp = response.content
            // A non-empty register code means the phone number has no account yet; the user goes
            // to registration and no token is stored.
            if (!loginResp?.registerVerifyCode.isNullOrEmpty()) {
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_quick_login_next_register", null)
                }
                startActivity(
                    Intent(
                        this@LoginEasyActivity,
                        RegisterActivity::class.java
                    ).also {
                        it.putExtra(
                            "dfshjk^&%",
                            loginResp?.phone
                        )
                        it.putExtra(
                            "skj^&\$3",
                            loginResp?.registerVerifyCode
                        )
                    }
                )
                return@launch
            }
            loginResp?.let {
                it.token?.let { token ->
                    UserInfoManager.getInstance().updateToken(
                        token,
                        "一键登录成功重设 token $sdkToken"
                    )
                }
            }

            // A missing content or userInfo throws here; it is reported and the user stays on this
            // page.
            try {
                val info = loginResp!!.userInfo
                userViewModel.refreshUser(info!!)
                checkLockAndEnterMain(this@LoginEasyActivity, info)
                // This emit also closes this activity through the collector set up in onCreate.
                if (info.commentLock != LOCK_FOREVER && info.worksLock != LOCK_FOREVER) {
                    MainPanel.getInstance().emitShowTip()
                }
            } catch (e: Exception) {
                val failedInfo = mapOf(
                    "exception" to (e.message ?: "")
                )
                if (AnalyseManager.enabled) {
                    AnalyseManager.reportEvent("new_user_quick_next_load_info_failed", failedInfo)
                }
            }

        }
    }
}

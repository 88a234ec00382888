/*
 * Bridges calls from a web page into native actions. postMessage, the only method exposed to
 * JavaScript, routes each method name to a handler. The handlers copy text, open URLs, proxy HTTP
 * requests, show ads, start payment, binding or verification flows, or close the hosting screen.
 * Each reply to the page goes through callback as a JSResponse carrying the page's method name and
 * request id, so the page can match replies to calls. Several handlers reply later from coroutines
 * or OkHttp threads, and some never reply. Closing dismisses a parent WebviewBottomDialog if there
 * is one, and otherwise finishes a hosting WebViewActivity.
 */
package com.galvafen.miao.webview

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.tencent.mm.opensdk.modelpay.PayReq
import com.galvafen.base.BaseActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.UrlHandlerManager
import com.galvafen.base.withMainDispatcher
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.ApiRetrofitBuilder
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.UserSPStaticUtils
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.base.extractPartnerLink
import com.galvafen.miao.base.logAppMessage
import com.galvafen.miao.base.ResultApiFragment
import com.galvafen.miao.components.ConfirmDialogView
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.extension.gotoGame
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.user.certification.UserCertificationActivity
import com.galvafen.miao.user.mine.level.WebviewBottomDialog
import com.galvafen.miao.user.vip.UiThreadRunnable
import com.galvafen.network.RetrofitManager
import com.galvafen.third.wx.WeChatWrapper
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * fragment supplies the lifecycle scopes, activity and child fragment manager used by the
 * handlers; callback is the single channel for every reply to the page.
 */
class JSInterface(
    val fragment: WebViewFragment,
    val callback: (JSResponse) -> Unit
) {

    /**
     * Emits refreshUrl on the shared webviewRefreshEvent flow when data holds a non-empty one,
     * then closes the container whatever data was; gotoHomeWork passes null just to close. Sends
     * no reply.
     */
    fun refresh(data: String?) {

        if (!data.isNullOrEmpty()) {

            // 最后一个参数为取值类型，4 表示字符串
            val refreshUrl = JsonUtils.getString(data, "refreshUrl", "")
            // A missing or empty refreshUrl only logs; the closing below still happens.
            if (!refreshUrl.isNullOrEmpty()) {
                fragment.lifecycleScope.launch {
                    WebViewFragment.webviewRefreshEvent.emit(refreshUrl)
                }
            } else {
                Log.e("JSInterface", "refresh with invalid data :" + data)
            }
        }

        // Only a WebviewBottomDialog parent is dismissed; any other parent fragment falls through
        // to the activity check.
        val parentDialog: DialogFragment? = if (fragment.getParentFragment() is WebviewBottomDialog) {
            fragment.getParentFragment() as DialogFragment?
        } else {
            null
        }

        if (parentDialog != null) {
            parentDialog.dismiss()
        } else {
            // The activity is finished only when it is a WebViewActivity; under any other host
            // nothing closes.
            val activity: Activity? = fragment.getActivity()
            val webViewActivity: BaseActivity? =
                if (activity is WebViewActivity) activity as BaseActivity? else null

            if (webViewActivity != null) {
                webViewActivity.finish()
            }
        }
    }

    /**
     * Replies 500 when content is null or empty, and 1000 after copying. If the activity is gone
     * or the clipboard service is unavailable, nothing is copied and no reply is sent.
     */
    fun copyContentToClip(id: String, data: ContentParam?) {

        val failedResponse = JSResponse(
            "copyContentToClip", id, H5ApiResponse(500, msg = "内容为空")
        )
        val successResponse = JSResponse(
            "copyContentToClip", id, H5ApiResponse(1000, msg = "复制成功")
        )
        var content = data?.content
        content = content ?: ""

        if (TextUtils.isEmpty(content)) {
            callback.invoke(failedResponse)
            return
        }
        val myClip = ClipData.newPlainText("text", (content))
        val clipboard: ClipboardManager? =
            fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?

        if (clipboard != null) {
            clipboard.setPrimaryClip(myClip)
            callback.invoke(successResponse)
            // Also stores the extractPartnerLink result of the copied text in user preferences
            // under a fixed key.
            UserSPStaticUtils.put("hkj*^&%*sss", content.extractPartnerLink())
        }
    }

    /**
     * Reads url and needClose from the JSON; a missing url becomes "" and is still handed to
     * UrlHandlerManager.
     */
    fun openUrl(data: String?) {

        // 最后一个参数为取值类型：4 为字符串，1 为整数
        val url = JsonUtils.getString(data, "url", "") ?: ""
        val needClose = JsonUtils.getInt(data, "needClose", 0)
        // Only needClose == 1 closes the container first; any other value, including the default 0
        // when the key is missing, leaves it open.
        if (needClose == 1) {

            val parentDialog: DialogFragment? = if (fragment.parentFragment is WebviewBottomDialog) {
                fragment.parentFragment as DialogFragment?
            } else {
                null
            }

            if (parentDialog != null) {
                parentDialog.dismiss()
            } else {
                val activity: Activity? = fragment.activity
                // takeIf yields null unless the activity is a WebViewActivity, so finish only
                // applies there.
                val webViewActivity: BaseActivity? = activity.takeIf { activity ->
                    activity is WebViewActivity
                } as? BaseActivity?

                webViewActivity?.finish()
            }
        }
        UrlHandlerManager.handleUrl(url)
    }

    /**
     * 激励视频广告
     */
    fun showRewardVideoAd(id: String, data: String?) {
        // Null data returns without any reply.
        if (data == null) {
            return
        }
        val openAdParam = GsonUtils.fromJson(data, OpenAdParam::class.java)
        // Any type other than 1 returns silently with no reply.
        if (openAdParam.type != 1) { // 只考虑 激励视频广告
            return
        }
        // A blank codeId falls back to a fixed default id.
        val codeId = if (TextUtils.isEmpty(openAdParam.codeId)) {
            "YOUR_AD_CODE_ID"
        } else {
            openAdParam.codeId
        }

        // 获取当前界面的activity
        val axLabelsActivity: Activity? = WeakReference(BaseApp.instance.currentActivity).get()

        if (axLabelsActivity != null) {

            val value2: Activity? = WeakReference(axLabelsActivity).get()
            if (value2 != null) {
                value2.runOnUiThread(UiThreadRunnable(1))
            }

            // The calling bridge thread waits here until the block on the main thread returns. The
            // only reply comes from onReward: 104 when the reward status is true, 103 otherwise.
            runBlocking(Dispatchers.Main) {

                AdManager.instance
                    .requestAd(axLabelsActivity, TTAdLoadType.LOAD, codeId, onReward = { rewardStatus: Boolean ->
                        val response: JSResponse
                        if (rewardStatus) {
                            response = JSResponse(
                                "openAd", id,
                                H5ApiResponse(104)
                            )
                        } else {
                            response = JSResponse(
                                "openAd", id,
                                H5ApiResponse(103)
                            )
                        }
                        callback(response)
                    })

            }
        }
    }

    /**
     * 实名认证
     */
    fun realNameAuth(id: String) {
        // Starts UserCertificationActivity through a headless ResultApiFragment added to the
        // fragment's child manager, which passes the activity result to resultCallback.
        val intent = Intent(fragment.requireContext(), UserCertificationActivity::class.java)
        // 表示从h5打开
        intent.putExtra("from_web", true)
        val resultFragment = ResultApiFragment()
        // Only RESULT_OK replies, with code 1; a cancel or any other result sends nothing.
        resultFragment.resultCallback = { activityResult ->
            if (activityResult?.resultCode == Activity.RESULT_OK) {
                callback(
                    JSResponse(
                        "realNameAuth", id,
                        H5ApiResponse(1)
                    )
                )
            }
        }
        resultFragment.intent = intent

        val fm = fragment.childFragmentManager
        val ft = fm.beginTransaction()
        ft.add(resultFragment, "ResultApiFragment")
        // commitAllowingStateLoss lets the add go through even after the fragment's state has been
        // saved.
        ft.commitAllowingStateLoss()
    }

    /**
     * 代理 H5 发起的接口请求
     */
    fun webViewApi(method: String, id: String, data: String?) {

        // Null or empty data only logs, so the page gets no reply for this id.
        if (data == null || data.isEmpty()) {
            Log.e("JSInterface", "js api call without data")
            return
        }

        try {
            // url is a path appended to the base host, method is the HTTP verb, and data is an
            // optional JSON body.
            val h5Request = GsonUtils.fromJson(data, H5APIRequest::class.java)

            // The Retrofit instance is built only for its call factory, which sends a raw OkHttp
            // request marked with the webview header.
            RetrofitManager
                .instance.value
                .newRetrofitInstance(Api.getBaseHostUrl(), ApiRetrofitBuilder(postJson = h5Request.data))
                .callFactory()
                .newCall(
                    Request.Builder()
                        .header("webview", "true")
                        .url(Api.getBaseHostUrl() + h5Request.url)
                        .apply {
                            // Only an exact "POST" sends a JSON body, with missing data sent as an
                            // empty body; any other verb, such as "GET", is sent with no body.
                            if (h5Request.method == "POST") {
                                this.method(
                                    h5Request.method, (h5Request.data ?: "")
                                        .toRequestBody("application/json".toMediaTypeOrNull())
                                )
                            } else {
                                method(h5Request.method, null)
                            }
                        }
                        .build()

                )
                .enqueue(
                    object : Callback {
                        // Network failures reply with code -1 and the exception message.
                        override fun onFailure(call: Call, e: IOException) {
                            e.printStackTrace()
                            val response = JSResponse(
                                method,
                                id,
                                H5ApiResponse(-1, "", (e.message ?: ""))
                            )
                            callback(response)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {


                                // A non-2xx response, for example 404, replies with its status
                                // code and reason phrase and an empty body, and is closed here.
                                if (!response.isSuccessful) {
                                    callback(
                                        JSResponse(
                                            method,
                                            id,
                                            H5ApiResponse(response.code, "", response.message)
                                        )
                                    )
                                    response.close()
                                    return
                                }

                                // On success the whole body is read as text, which also closes it;
                                // the reply carries the 2xx code, that text and the reason phrase.
                                callback(
                                    JSResponse(
                                        method,
                                        id,
                                        H5ApiResponse(
                                            response.code,
                                            response.body?.string() ?: "",
                                            response.message
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                // Failures while reading the body reply with code -2.
                                e.printStackTrace()
                                val response = JSResponse(
                                    method,
                                    id,
                                    H5ApiResponse(-2, "", e.message ?: "")
                                )
                                callback(response)
                            }
                        }
                    }
                )
        } catch (e: Exception) {
            // Synchronous failures, such as malformed request JSON or an invalid URL, reply with
            // -2 at once.
            e.printStackTrace()
            callback(
                JSResponse(
                    method,
                    id,
                    H5ApiResponse(-2, "", e.message ?: "")
                )
            )
        }
    }


    /**
     * 微信支付
     */
    fun wechatPay(id: String, data: String?) {

        // Null or empty data replies -1 at once.
        if (data.isNullOrEmpty()) {
            callback(
                JSResponse(
                    "wechatPay", id, H5ApiResponse(-1, msg = "data is empty")
                )
            )
            return
        }

        // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no view;
        // postMessage's catch then replies -1. The coroutine is cancelled when the view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The page supplies the signed order fields; appId and packageValue are always
                // overwritten here, so the page's values for them are ignored.
                val wxPayReq = GsonUtils.fromJson(data, PayReq::class.java).apply {
                    this.appId = WeChatWrapper.getInstance().appId
                    this.packageValue = "Sign=WXPay"
                }
                // Suspends until the payment result arrives; the reply carries its errCode and
                // errStr, or -1 when the result is null.
                val resp = WeChatWrapper.getInstance().wxPaySync(wxPayReq)

                val response = JSResponse(
                    "wechatPay",
                    id,
                    H5ApiResponse(resp?.errCode ?: -1, msg = resp?.errStr ?: "wx resp is null")
                )
                callback(response)
            } catch (e: Exception) {
                // Parse or SDK errors reply -1 with the exception message.
                callback(
                    JSResponse(
                        "wechatPay",
                        id,
                        H5ApiResponse(-1, msg = e.message)
                    )
                )
            }
        }
    }

    /**
     * 接口消息调用入口
     */
    @JavascriptInterface
    fun postMessage(method: String, id: String, data: String?) {
        // Called by WebView on its JavaScript bridge thread, not on the main thread. Exceptions
        // thrown synchronously by a handler reply -1 here; exceptions inside launched coroutines
        // or OkHttp callbacks are not caught by this block.
        try {
            Log.d(
                "JSInterface",
                "postMessage() called with: method = $method, id = $id"
            )
            when (method) {
                "api" -> this.webViewApi(method, id, data)
                "request" -> this.webViewApi(method, id, data)
                "copyContentToClip" -> { //复制到粘贴板
                    this.copyContentToClip(id, GsonUtils.fromJson(data, ContentParam::class.java))
                }
                "getCommonParams" -> {
                    // Unlike most replies, this one carries a CommentPara object rather than a
                    // JSON string.
                    callback(JSResponse(method, id, CommentPara()))
                }

                "echo" -> {
                    // Sends data back unchanged, so the page can test the round trip.
                    callback(JSResponse(method, id, data))
                }

                "close" -> {
                    // Closes the container and sends no reply.
                    this.refresh(data)
                }

                "openUrl" -> { //openUrl 和 open 一样 ，都是打开连接
                    // Null data does nothing, and neither path replies.
                    data?.let {
                        this.openUrl(it)
                    }
                }

                "realNameAuth" -> {
                    realNameAuth(id)
                }

                "openAd" -> {
                    showRewardVideoAd(id, data)
                }

                "open" -> {
                    data?.let {
                        this.openUrl(it)
                    }
                }

                "requestPermissionByLocation" -> {
                    // Replies success at once without asking for any permission, using the same
                    // method name and message as LocationPermissionGranted.
                    callback(
                        JSResponse(
                            "copyContentToClip", id, H5ApiResponse(1000, msg = "获取权限成功")
                        )
                    )
                }

                "getCurrentUser" -> {
                    // Both values are current snapshots and may be null;
                    // UserInfoResponse.fromUserInfo merges them and the reply carries the result
                    // as a JSON string.
                    val currentUserInfo: UserInfo? = UserInfoManager.instance.currentUserInfo
                    val userLevelInfo: UserLevelInfo? = UserInfoManager.instance.userLevelInfo.value
                    val userInfoJson = GsonUtils.toJson(UserInfoResponse.fromUserInfo(userLevelInfo, currentUserInfo))
                    callback(JSResponse(method, id, userInfoJson))
                }

                "alert" -> {
                    data?.let {
                        // Missing fields become an empty title, an empty description and a default
                        // button text. The dialog is shown on the main dispatcher because this
                        // code runs on the bridge thread, and no reply is sent.
                        val param = GsonUtils.fromJson(data, AlertParam::class.java)
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            ConfirmDialogView.show(
                                fragment.requireActivity(),
                                ConfirmParams(
                                    title = param.title ?: "",
                                    desc = param.content ?: "",
                                    button = param.confirmBtn ?: "我知道了"
                                )
                            )

                        }
                    }
                }

                "openGameCard" -> {
                    data?.let {
                        val openCard = GsonUtils
                            .fromJson(data, OpenWebCardParam::class.java)

                        // Opens the game through gotoGame on the fragment's activity; a null url
                        // or a missing activity does nothing, and no reply is sent.
                        openCard?.url?.let { url ->
                            WeakReference(fragment.activity).get()
                                ?.gotoGame(
                                    url,
                                    false,
                                    true,
                                    false
                                )
                        }
                    }
                }

                "openGameInfo" -> {
                    //使用内置浏览器打开游戏
                    data?.let {
                        val param = GsonUtils
                            .fromJson(data, OpenWebCardParam::class.java)


                        // Opens the url in a new WebViewActivity, with no reply.
                        param?.url?.let { url ->
                            WebViewActivity.open(url, false)
                        }

                    }
                }

                "getConfig" -> {
                    // enableTalkAD is sent as 1 or 0 inside ConfigParam, serialized to a JSON
                    // string.
                    val isShow = if (GlobalConfig.getConfig().enableTalkAD) 1 else 0
                    val response = ConfigParam(isShow)
                    callback(JSResponse(method, id, GsonUtils.toJson(response)))
                }
                // 刷新作品
                "gotoHomeWork" -> {
                    data?.let {
                            // The coroutine is tied to the view lifecycle, and the work below
                            // switches to the main dispatcher.
                            this.fragment.viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(true)) {
                                withMainDispatcher {
                                    // 最后一个参数为取值类型，2 表示长整数
                                    val workId = JsonUtils.getLong(data, "work_id", -1L)
                                    // A work_id that is missing, zero or negative does nothing. A
                                    // work_id of 42 loads CheckResStatusReq(9, 42, null) into
                                    // MainPanel and then closes the container through
                                    // refresh(null).
                                    if (workId > 0L) {
                                        MainPanel.getInstance()
                                            .loadWorkAndInsert(
                                                CheckResStatusReq(9, workId, null),
                                                1
                                            )
                                        this@JSInterface.refresh(null)
                                    }
                                }
                            }
                    }
                }

                // 微信绑定调用这里
                "bindWechat" -> {
                    // Suspends until binding finishes. Only success replies code 1 and shows a
                    // toast; a false result sends nothing.
                    this.fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val resWX = AccountWrapper.instance
                            .bindWechat()

                        if (resWX) {
                            callback(
                                JSResponse(
                                    "bindWechat",
                                    id,
                                    H5ApiResponse(1)
                                )
                            )
                            ToastUtils.showShort("绑定成功")
                        }
                    }
                }


                //拉起微信支付
                "wechatPay" -> {
                    this.wechatPay(id, data)
                }

                //拉起对应跳转
                "gotoWechat" -> {
                    // Targets WeChat's launcher activity by explicit component in a new task, and
                    // sends no reply.
                    Intent().apply {
                        this.addCategory(Intent.CATEGORY_LAUNCHER)
                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        this.component = ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI"
                        )
                        // Starting is deferred until a BaseActivity is resumed, and it uses that
                        // activity.
                        BaseActivity.runWhenResumed {
                            it.startActivity(this)
                        }
                    }
                }
            else -> {
                    // Unknown methods are only logged and get no reply.
                    logAppMessage("不识别 "+method)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(JSResponse(method, id, H5ApiResponse(-1, msg = e.message)))
        }

    }

}

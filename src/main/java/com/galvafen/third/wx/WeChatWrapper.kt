/*
 * Wraps the WeChat open SDK as a lazily created singleton. On first use it reads the app id from
 * manifest meta-data, creates and registers the IWXAPI, re-registers it whenever WeChat sends a
 * refresh broadcast, and builds share, login and pay operators that all share that api. Responses
 * passed to onWeChatResp are routed by command type to the matching operator, then by error code
 * to its success, cancel or error callback. The suspend functions turn those callbacks into
 * coroutine results.
 */
package com.galvafen.third.wx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galvafen.base.BaseApp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class WeChatWrapper {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so simultaneous first calls build only one
         * instance; if the constructor throws, the next call tries again.
         */
        val lazyInstance = lazy { WeChatWrapper() }

        fun getInstance() = lazyInstance.value
    }

    //微信app id
    val appId: String?

    //微信api接口
    val api: IWXAPI?

    //分享操作
    var shareOperate: WeChatShareOperate? = null

    //登录操作
    var loginOperate: WeChatLoginOperate? = null

    //支付操作
    var payOperate: WeChatPayOperate? = null

    init {

        //从manifest meta-data中读取app id
        val context = BaseApp.instance
        appId = try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // getString yields null when the key is absent, and the catch yields an empty string,
            // so both cases reach the emptiness check below.
            appInfo.metaData.getString("WeChatAppId")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        // A missing or empty id stops construction, so getInstance throws instead of returning a
        // wrapper with no usable api.
        if (TextUtils.isEmpty(appId)) {
            throw NullPointerException("you must set WeChatAppId meta data in your AndroidManifest.xml!!!")
        }

        api = WXAPIFactory.createWXAPI(BaseApp.instance, appId, false)

        //注册到微信
        api?.run {
            // Inside run, this refers to the api, so each operator is built around the same
            // instance.
            registerApp(appId)

            //广播接受者监听app状态
            val wxEventReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api?.registerApp(appId)
                }
            };
            // Registering on the application context ties the receiver to the application rather
            // than to any screen.
            BaseApp.instance.registerReceiver(
                wxEventReceiver,
                IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
            )

            shareOperate = WeChatShareOperate(this)
            loginOperate = WeChatLoginOperate(this)
            payOperate = WeChatPayOperate(this)
        }
    }

    /**
     * 启动微信登录
     */
    suspend fun loginSuspend(): BaseResp? = suspendCancellableCoroutine { continuation ->
        loginOperate?.login({ resp ->
            continuation.resume(resp)

        }, { resp ->
            continuation.resume(null)
        })
    }

    /**
     * 真正分发操作响应
     */
    fun onWeChatResp(resp: BaseResp?) {
        val type = resp?.type
        LogUtils.e("WeChatWrapper onWeChatResp 微信操作：${type},返回数据：${resp}")
        // For example, a resp of type COMMAND_PAY_BY_WX goes to payOperate, while a null resp has
        // a null type and returns below.
        val operate = when (type) {
            ConstantsAPI.COMMAND_SENDAUTH -> loginOperate
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> shareOperate
            ConstantsAPI.COMMAND_PAY_BY_WX -> payOperate
            else -> null
        }
        if (operate == null) {
            LogUtils.d("WeChatWrapper", "没有对应的操作器")
            return
        }

        // Any other error code, such as a send failure, is reported to the operator as an error.
        when (resp?.errCode) {
            // A denied authorization is reported to the operator twice: first as an error, then as
            // a cancel.
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                operate.onError(resp)
                operate.onCancel(resp)
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                operate.onCancel(resp)
            }

            BaseResp.ErrCode.ERR_OK -> {
                operate.onSuccess(resp)
            }

            else -> {
                // resp cannot be null here, because a null resp already returned when no operator
                // was found.
                resp?.let { operate.onError(it) }
            }
        }
    }

    /**
     * 微信支付
     */
    @Throws(Exception::class)
    suspend fun wxPaySync(req: PayReq): BaseResp? = suspendCancellableCoroutine { continuation ->
        val isPay = payOperate?.apply {
            // 注册支付回调
            successAction = {
                Log.d("WeChatWrapper", "wxPaySync() called  success :$it")
                continuation.resume(it)
            }
            // Unlike loginSuspend, which resumes with null on failure, a pay failure becomes an
            // Exception that carries errStr and is thrown to the caller.
            failAction = {
                Log.d("WeChatWrapper", "wxPaySync() called  failed:$it")
                val exception = Exception(it?.errStr)
                continuation.resumeWithException(exception)
            }
        }?.api?.sendReq(req)
        //发送支付请求失败
        if (isPay == false) {
            // A false result from sendReq fails the call immediately instead of waiting for a
            // callback.
            Log.d("WeChatWrapper", "wxPaySync() called  isPay failed")
            throw Exception("send pay fail")
        }
    }

}

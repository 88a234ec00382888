/*
 * Receives WeChat payment callbacks the same way. onCreate passes the intent to WeChatWrapper's
 * API for dispatch, and onReq only logs. onResp logs the response, forwards it to
 * WeChatWrapper.onWeChatResp and finishes this activity.
 */
package com.galvafen.miao.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.galvafen.third.wx.WeChatWrapper

public class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val logTag: String = "WXPayEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar)
        super.onCreate(savedInstanceState)

        // When the wrapper has no API, no callback is dispatched and the activity stays open.
        WeChatWrapper.getInstance().api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        LogUtils.e("$logTag-- onReq --:$req")
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.e("$logTag-- onResp --:$resp")
        WeChatWrapper.getInstance().onWeChatResp(resp)
        finish()
    }
}

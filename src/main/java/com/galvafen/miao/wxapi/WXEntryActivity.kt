/*
 * Hosts WeChat SDK callbacks in a translucent activity. onCreate hands the launching intent to
 * WeChatWrapper's shared API, which calls back onReq or onResp. A request is only logged. A
 * response is logged, forwarded to WeChatWrapper.onWeChatResp, and then the activity closes.
 */
package com.galvafen.miao.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.galvafen.third.wx.WeChatWrapper

/**
 * Receives WeChat SDK callbacks and forwards the response to [WeChatWrapper].
 */
public class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val logTag: String = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the window is created translucent and
        // without a title bar.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar)
        super.onCreate(savedInstanceState)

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

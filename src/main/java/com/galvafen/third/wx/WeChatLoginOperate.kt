package com.galvafen.third.wx

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

class WeChatLoginOperate constructor(private val api: IWXAPI):IWeChatOperate{
    private var successAction: (BaseResp?) -> Unit = {}
    private var failAction: (BaseResp?) -> Unit = {}

    override fun onError(resp: BaseResp) {
        failAction(resp)
        // Both callbacks are reset after any outcome, so a repeated response invokes nothing.
        successAction = {}
        failAction = {}
    }

    override fun onSuccess(resp: BaseResp) {
        successAction(resp)
        successAction = {}
        failAction = {}
    }

    override fun onCancel(resp: BaseResp) {
        failAction(resp)
        successAction = {}
        failAction = {}
    }

    /**
     * Stores the callbacks before sending, so the response handler finds them; a second call
     * before a response replaces the first pair.
     */
    fun login(success: (BaseResp?) -> Unit, fail: (BaseResp?) -> Unit) {
        successAction = success
        failAction = fail

        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "diandi_wx_login"
        }
        // When the request is sent, the result arrives later through onSuccess, onError or onCancel;
        // when it cannot be sent, the fail callback runs at once with no response.
        if (!api.sendReq(req)) {
            failAction(null)
            successAction = {}
            failAction = {}
        }
    }
}

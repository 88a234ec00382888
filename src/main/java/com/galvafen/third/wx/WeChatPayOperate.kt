/*
 * Keeps one payment callback pair, assigned directly by callers, and runs one on a WeChat
 * response, then resets both to no-ops.
 */
package com.galvafen.third.wx

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI

class WeChatPayOperate constructor(val api: IWXAPI):IWeChatOperate{
    var successAction: (BaseResp?) -> Unit = {}
    var failAction: (BaseResp?) -> Unit = {}

    override fun onError(resp: BaseResp) {
        failAction(resp)
        successAction = {}
        failAction = {}
    }

    override fun onSuccess(resp: BaseResp) {
        successAction(resp)
        successAction = {}
        failAction = {}
    }

    /**
     * Cancellation goes to the fail callback, like an error.
     */
    override fun onCancel(resp: BaseResp) {
        failAction(resp)
        successAction = {}
        failAction = {}
    }
}

/*
 * Turns a WeChat share response into one boolean callback: true on success, false on error or
 * cancellation.
 */
package com.galvafen.third.wx

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI

class WeChatShareOperate constructor(private val api: IWXAPI) : IWeChatOperate {
    companion object {
    }

    private var resultAction: ((success: Boolean) -> Unit) = {}

    override fun onError(resp: BaseResp) {
        resultAction(false)
        // Cleared after each call so a repeated response fires nothing.
        resultAction = {}
    }

    override fun onSuccess(resp: BaseResp) {
        resultAction(true)
        resultAction = {}
    }

    override fun onCancel(resp: BaseResp) {
        resultAction(false)
        resultAction = {}
    }
}

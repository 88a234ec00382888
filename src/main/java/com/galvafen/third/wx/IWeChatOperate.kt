/*
 * Callbacks for a WeChat SDK response, split by outcome into failure, success or cancellation.
 */
package com.galvafen.third.wx

import com.tencent.mm.opensdk.modelbase.BaseResp

interface IWeChatOperate {

    /**
     * 失败
     */
    fun onError(resp: BaseResp)

    /**
     * 成功
     */
    fun onSuccess(resp: BaseResp)

    /**
     * 取消
     */
    fun onCancel(resp: BaseResp)
}

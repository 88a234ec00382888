/*
 * Passes TTAdSdk init results to one callback; success sends the fixed code 10008880.
 */
package com.galvafen.miao.ads

import com.bytedance.sdk.openadsdk.TTAdSdk

class InitTTAdCallback(val onResult: ((Int, String?) -> Unit?)?) : TTAdSdk.Callback {
    override fun fail(code: Int, msg: String?) {
        onResult?.invoke(code, msg)
    }

    override fun success() {
        onResult?.invoke(10008880, "头条初始化成功!!!")
    }
}

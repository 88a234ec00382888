/*
 * Callback contract whose methods return handlers, so callers must invoke the returned function
 * with a result or an error message.
 */
package com.galvafen.miao.ads.mz.video

interface OnMzRewardVideoListener {
    
    /**
     * 请求数据成功
     */
    fun onSuccess(): (Any?) -> Unit

    /**
     * 请求数据失败
     */
    fun onFailure(): (String) -> Unit
}

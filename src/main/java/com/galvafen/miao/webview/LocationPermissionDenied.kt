/*
 * Sends the page a failure reply with code -1 for the stored request id when invoked.
 */
package com.galvafen.miao.webview

private class LocationPermissionDenied(private val jsi: JSInterface, private val id: String) :
    () -> Unit {
    override fun invoke() {
        val response = JSResponse(
            "copyContentToClip", id,  H5ApiResponse(-1, msg = "权限获取失败")
        )
        jsi.callback.invoke(response)
    }
}

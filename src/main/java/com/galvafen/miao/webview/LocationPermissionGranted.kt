/*
 * Sends the page a success reply with code 1000 for the stored request id when invoked.
 */
package com.galvafen.miao.webview

private class LocationPermissionGranted(private val jsi: JSInterface, private val id: String) :
    () -> Unit {

    override fun invoke() {
        val response = JSResponse(
            "copyContentToClip", id,  H5ApiResponse(1000, msg = "获取权限成功")
        )
        jsi.callback.invoke(response)
    }

}

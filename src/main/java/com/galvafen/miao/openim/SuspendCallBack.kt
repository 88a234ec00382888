/*
 * Adapts OpenIM's OnBase listener to a suspended coroutine. onError resumes it with the code and
 * message, and onSuccess resumes it with the data.
 */
package com.galvafen.miao.openim

import android.util.Log

import io.openim.android.sdk.listener.OnBase

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class SuspendCallBack<T>(
    val continuation: CancellableContinuation<OpenIMCallBack<T?>>,
) : OnBase<T> {
    override fun onError(code: Int, error: String?) {
        Log.d("OpenIMManager", "onError() called with: code = $code, error = $error")
        // Resumes only while the continuation is still active, so a cancelled caller or a repeated
        // callback does not resume it a second time.
        if (continuation.isActive) {
            continuation.resume(
                OpenIMCallBack(
                    errorCode = code,
                    error = error
                )
            )
        }
    }
    override fun onSuccess(data: T?) {
        if (continuation.isActive) {
            continuation.resume(
                OpenIMCallBack(data = data)
            )
        }
    }
}

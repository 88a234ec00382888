/*
 * Bridges a permission request to a suspended Continuation<Boolean>. A grant resumes it with true,
 * and a denial logs both lists and resumes it with an Exception naming the denied permissions, so
 * false is never returned.
 */
package com.galvafen.miao.base

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CheckRunPermissionCallback(
    private val continuation: Continuation<Boolean>
) : PermissionUtils.FullCallback {

    override fun onGranted(granted: MutableList<String>) {
        continuation.resume(true)
    }

    override fun onDenied(
        deniedForever: MutableList<String>,
        denied: MutableList<String>
    ) {
        LogUtils.d("denied $denied")
        LogUtils.d("deniedForever $deniedForever")
        continuation.resumeWithException(Exception("denied $denied"))
    }
}

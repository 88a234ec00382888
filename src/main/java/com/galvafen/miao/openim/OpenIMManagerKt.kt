/*
 * Bridges callback-style OpenIM SDK calls into suspend functions. Each call first waits on the
 * main dispatcher until OpenIMManager reports synced. It then runs the SDK call with a
 * SuspendCallBack and suspends until that callback resumes it with an OpenIMCallBack.
 */
package com.galvafen.miao.openim

import android.util.Log

import com.galvafen.base.resumeIfActive
import com.galvafen.base.withMainDispatcher

import java.util.ArrayList

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

// 等待 OpenIM 同步完成的协程
val pendingSyncWaiters = ArrayList<CancellableContinuation<Unit>>()

suspend fun <T> withSuspendFromOpenIM(function: (SuspendCallBack<T?>) -> Unit): OpenIMCallBack<T?> {
    withMainDispatcher {
        suspendCancellableCoroutine {
            if (OpenIMManager.synced) {
                it.resumeIfActive(Unit)
            } else {
                Log.d("OpenIMManager", "makeSureSynced() wait sync")
                // Nothing in this function resumes a queued continuation. It stays suspended until
                // pendingSyncWaiters is drained.
                pendingSyncWaiters.add(it)
            }
        }
    }

    return suspendCancellableCoroutine {
            try {
                function(SuspendCallBack(it))
            } catch (e: Exception) {
                // A synchronous throw from the SDK call resumes the caller with errorCode -1 and
                // the exception text.
                it.resume(OpenIMCallBack(errorCode = -1, error = "$e"))
            }
        }

}

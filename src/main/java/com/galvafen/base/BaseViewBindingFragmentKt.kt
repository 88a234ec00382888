package com.galvafen.base

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> withMainDispatcher(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)

/** A continuation that was cancelled or already resumed is left alone. */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

/*
 * A coroutine exception handler that first passes the error to an optional callback, then shows a
 * network toast unless disabled, then prints the stack trace.
 */
package com.galvafen.maozhua.api

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

open class NetCoroutineException(
    private val showToast: Boolean = true,
    private val errorBlock: ((Throwable) -> Unit)? = null
) : CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        errorBlock?.invoke(exception)
        if (showToast) {
            exception.netToast()
        }
        exception.printStackTrace()
    }

    /**
     * Returning the CoroutineExceptionHandler key is what lets the coroutine context find this
     * object as its exception handler.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler
}

/*
 * Logs a throwable's message to the dev log and does nothing when the message is null.
 */
package com.galvafen.miao.home.task

import com.galvafen.miao.base.logDevMessage

private object CompleteSeeWorkTaskErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message?.let { logDevMessage(it, "com.galvafen.miao") }
    }
}

/*
 * Logs a failure's message through logDevMessage; an error whose message is null is not logged.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.base.logDevMessage

object LoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.message?.let { it.logDevMessage("com.galvafen.miao") }
    }
}

/*
 * Callback object that logs a reward video error code and its possibly null message.
 */
package com.galvafen.miao.account.dev

import com.galvafen.miao.base.logAppMessage

object DevRewardErrorLogger : Function2<Int, String?,Unit>{
    override fun invoke(code: Int, message: String?) {
        logAppMessage("TT reward video error: \ncode: $code\nmessage: $message")
    }
}

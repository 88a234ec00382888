package com.galvafen.miao.account.dev

import com.galvafen.miao.base.logAppMessage

/**
 * Logs the ad SDK error code and message; the message may be null.
 */
object DevRewardErrorLogger : Function2<Int, String?,Unit>{
    override fun invoke(p1: Int, p2: String?) {
        logAppMessage("TT reward video error: \ncode: $p1\nmessage: $p2")
    }
}

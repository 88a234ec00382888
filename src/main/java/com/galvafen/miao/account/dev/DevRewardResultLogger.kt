/*
 * Callback object that logs the Boolean result of a reward attempt.
 */
package com.galvafen.miao.account.dev

import com.galvafen.miao.base.logAppMessage

object DevRewardResultLogger:Function1<Boolean,Unit> {
    override fun invoke(rewarded: Boolean) {
        logAppMessage("获得奖励: $rewarded")
    }
}

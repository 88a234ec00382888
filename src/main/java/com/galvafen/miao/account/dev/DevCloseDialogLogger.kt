/*
 * Callback object that logs a Boolean value through logAppMessage when a dialog closes.
 */
package com.galvafen.miao.account.dev

import com.galvafen.miao.base.logAppMessage

object DevCloseDialogLogger:Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        logAppMessage("关闭弹窗: $p1")
    }
}

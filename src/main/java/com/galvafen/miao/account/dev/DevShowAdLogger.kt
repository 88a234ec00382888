/*
 * Zero-argument callback that writes one fixed developer log line, tagged with the package name.
 */
package com.galvafen.miao.account.dev

import com.galvafen.miao.base.logDevMessage

object DevShowAdLogger: Function0<Unit> {
    override fun invoke() {
        logDevMessage("展示广告", "com.galvafen.miao")

    }
}

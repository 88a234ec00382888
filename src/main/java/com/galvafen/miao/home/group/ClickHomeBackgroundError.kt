/*
 * Shows the throwable's message as a toast; nothing else happens on failure.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.extension.showToast

object ClickHomeBackgroundError : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        showToast(throwable.message)
    }
}

/*
 * Shows a failed user update's message as a toast, empty if null.
 */
package com.galvafen.miao.account.edit

import com.galvafen.miao.extension.showToast

internal object UpdateUserErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        showToast(it.message.orEmpty())
    }
}

/*
 * A private handler that shows a throwable's message as a toast.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.extension.showToast

private object AvatarErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        showToast(it.message)
    }
}

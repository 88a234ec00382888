/*
 * Toasts the failure message of a background upload error.
 */
package com.galvafen.miao.account.edit

import com.galvafen.miao.extension.showToast

internal object UploadBackgroundFailureToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        showToast(it.message)
    }
}

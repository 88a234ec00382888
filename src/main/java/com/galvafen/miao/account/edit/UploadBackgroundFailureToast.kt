package com.galvafen.miao.account.edit

import com.galvafen.miao.extension.showToast

private object UploadBackgroundFailureToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Shows only the message and does not dismiss any loading dialog.
        it.message.showToast()
    }
}

/*
 * Dismisses the shared loading dialog when a background upload fails.
 */
package com.galvafen.miao.account.edit

import com.galvafen.views.LoadingWrapper

internal object UploadBackgroundErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LoadingWrapper.getInstance().dismiss()
    }
}

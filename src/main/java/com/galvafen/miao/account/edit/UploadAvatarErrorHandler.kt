/*
 * On any avatar upload error, only dismisses the shared loading dialog.
 */
package com.galvafen.miao.account.edit

import com.galvafen.views.LoadingWrapper

internal object UploadAvatarErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LoadingWrapper.getInstance().dismiss()
    }
}

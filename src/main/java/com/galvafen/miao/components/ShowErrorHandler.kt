/*
 * Error callback that hides the loading indicator and toasts the throwable's message, falling back
 * to the invite_code_fail string when the message is null.
 */
package com.galvafen.miao.components

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.R
import com.galvafen.views.LoadingWrapper

internal object ShowErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LoadingWrapper.instance.dismiss()
        ToastWrapper.showToast(
            it.message ?: RWrapper.getString(R.string.invite_code_fail)
        )
    }
}

/*
 * Error callback for sending a post: it hides the shared loading indicator, then shows a generic
 * API-error toast without looking at the throwable.
 */
package com.galvafen.miao.publish

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.R
import com.galvafen.miao.extension.showToast
import com.galvafen.views.LoadingWrapper

internal object PublishSendErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        LoadingWrapper.getInstance().dismiss()
        showToast(RWrapper.getString(R.string.api_data_error))
    }

}

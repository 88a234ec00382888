/*
 * Sends a complaint about a comment once the user picks a reason. The picked dictionary key
 * becomes the request type. A coroutine in the fragment's lifecycle scope then either arrests or
 * reports the comment through the fragment's view model, shows the matching success view and calls
 * onSuccess, with a loading overlay shown around the request.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.components.CaptureSuccessView
import com.galvafen.miao.components.ComplainSuccessView
import com.galvafen.views.LoadingWrapper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ComplainRequester(private val req: ComplainReq, private val fragment: CommentListFragment, private val isConvoy: Boolean, private val onSuccess: Function0<Unit>?) : (DictBean) -> Unit {
    override fun invoke(dict: DictBean) {
        // A null key leaves type null, while a non-numeric key throws here before any request is
        // launched.
        req.type = dict.key?.toInt()
        fragment.lifecycleScope.launch(netExceptionHandler) {
            complainFlow()
        }
    }

    private suspend fun complainFlow() {
        LoadingWrapper.getInstance().show()
        if (isConvoy) {
            // A null view model or a null bean skips both the success view and onSuccess.
            val bean = fragment.viewMode?.arrestComment(req)
            if (bean != null) {
                CaptureSuccessView.showWithDismiss(fragment.requireActivity(), bean, CaptureSuccessCallback)
                onSuccess?.invoke()
            }
        } else {
            val result = fragment.viewMode?.reportComment(req)
            if (result.booleanOrFalse()) {
                ComplainSuccessView.show(fragment.requireActivity(), ComplainSuccessCallback)
                onSuccess?.invoke()
            }
        }
        LoadingWrapper.getInstance().dismiss()
    }
}

/*
 * Submits an arrest through the fragment's view model while a loading indicator is shown, and
 * shows the capture success view when a result comes back.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.components.CaptureSuccessView
import com.galvafen.views.LoadingWrapper

class SubmitArrestTask(
    private val fragment: CommentListFragment,
    private val dict: DictBean
) {
    suspend fun run() = with(LoadingWrapper.getInstance()) {
        show()
        // If the view model is null or the result is null, the success view is skipped.
        val arrestBean = fragment.viewMode?.arrestWork(dict)
        if (arrestBean != null) {
            CaptureSuccessView.show(fragment.requireActivity(), arrestBean)
        }
        dismiss()
    }
}

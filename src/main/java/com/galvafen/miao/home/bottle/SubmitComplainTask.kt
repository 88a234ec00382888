/*
 * Submits a complaint through the view model while the loading indicator is shown. When
 * complainWork returns true, it shows the default complaint success view.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.components.ComplainSuccessView
import com.galvafen.views.LoadingWrapper

class SubmitComplainTask(
    private val fragment: CommentListFragment,
    private val dict: DictBean
) {
    suspend fun run() {
        with(LoadingWrapper.getInstance()) {
            show()
            val viewModel = fragment.viewMode
            // Without a view model, the loader is dismissed before returning, so on this path it
            // does not stay visible.
            if (viewModel == null) {
                dismiss(); return
            }
            val complainSuccess = viewModel.complainWork(dict)
            if (complainSuccess) ComplainSuccessView.showDefault(fragment.requireActivity())
            dismiss()
        }
    }

}

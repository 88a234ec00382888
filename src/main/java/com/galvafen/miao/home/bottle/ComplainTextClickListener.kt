/*
 * Handles a tap on the complaint text. Convoy users get the capture dialog, which leads to an
 * arrest, and other users get the complaint dialog, which leads to a complaint.
 */
package com.galvafen.miao.home.bottle

import androidx.appcompat.widget.AppCompatTextView
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.components.GuardCaptureView

class ComplainTextClickListener(private val fragment: CommentListFragment) :
    (AppCompatTextView) -> Unit {
    override fun invoke(it: AppCompatTextView) {
        // While isThrottled reports this key as throttled, the tap does nothing.
        if (CommentListFragment.isThrottled("举报")) return
        val user = UserInfoManager.getInstance().currentUserInfo
        // A null current user counts as not a convoy and gets the complaint dialog.
        if (user?.isConvoy == true) {
            GuardCaptureView.showDialog(fragment.requireActivity(), ComplainClickHandler(fragment))
        } else {
            ComplainDialogView.showDialog(fragment.requireActivity(), "", ComplainDictHandler(fragment))
        }
    }
}

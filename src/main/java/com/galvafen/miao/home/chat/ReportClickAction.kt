/*
 * Picks a report dialog by the current user: convoy users get the capture dialog with
 * complainClick. All others, including when user info is missing, get the complain dialog with an
 * empty text and complainDirect.
 */
package com.galvafen.miao.home.chat

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.components.ComplainDialogView
import com.galvafen.miao.components.GuardCaptureView

internal class ReportClickAction(
    private val fragment: ChatCardFragment
) : () -> Unit {

    override fun invoke() {
        val currentUserInfo = UserInfoManager.getInstance().currentUserInfo
        if(currentUserInfo?.isConvoy == true){
            GuardCaptureView.showDialog(fragment.requireActivity(), fragment.complainClick())
        }else{
            ComplainDialogView.showDialog(fragment.requireActivity(), "", fragment.complainDirect())
        }
    }
}

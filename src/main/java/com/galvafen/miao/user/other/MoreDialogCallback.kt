/*
 * Dispatches the string key chosen in the user card's more-options dialog to starring, remark
 * editing or blocking; unknown keys do nothing.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.extension.showPullBlackDialog
import com.galvafen.base.setOnDelayClick

class MoreDialogCallback(private val userInfo: UserInfo?, private val fragment: OtherCardFragment) :
    (Any?) -> Unit {
    override fun invoke(action: Any?) {
        // Starring and remark editing need userInfo and do nothing when it is null.
        if (action == "star_target") {
            userInfo?.let {
                fragment.userViewModel.value.setStarTarget(it)
            }
        } else if (action == "remark_name") {
            userInfo?.let { info ->
                fragment.remarkDialog.value.binding?.let {
                    // The submit listener is rebound to this user and dialog binding before each
                    // show, so confirming applies to the current user.
                    it.submit.setOnDelayClick(block = RemarkNameConfirmListener(fragment, info, it))
                }
                fragment.remarkDialog.value.show(info.remarkName.orEmpty())
            }
        } else if (action == "black") {
            // Blocking reads the name from the view model's live data rather than userInfo, so it
            // runs even with a null userInfo; a missing name becomes empty.
            fragment.requireContext().showPullBlackDialog(fragment.otherHomeViewModel.userInfoData.value?.name.orEmpty(), OtherCardBlockUser(fragment))
        }
    }
}

/*
 * Builds and shows the chat's bottom menu when the fragment has an activity; otherwise the tap
 * does nothing. The red report item's title depends on the current user: convoy users see
 * chat_arrest, all others see chat_complain. Its action, ReportClickAction, repeats the isConvoy
 * check to pick a dialog.
 */
package com.galvafen.miao.home.chat

import androidx.appcompat.widget.AppCompatImageView
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.dialog.BottomMenuDialog
import com.galvafen.miao.dialog.BottomMenuDialog.MenuItem
import com.galvafen.miao.extension.showBottomMenu

internal class MoreMenuClick(
    private val fragment: ChatCardFragment
) : (AppCompatImageView) -> Unit {

    override fun invoke(it: AppCompatImageView) {
        val activity = fragment.activity

        if (activity != null) {
            val currentUserInfo = UserInfoManager.getInstance().currentUserInfo
            // Missing user info or a null flag counts as not convoy.
            val isConvoy = currentUserInfo?.isConvoy.booleanOrFalse()
            val showTitle = RWrapper.getString(if(isConvoy) R.string.chat_arrest else R.string.chat_complain)
            val itemList = arrayListOf<MenuItem>()
            val reportItem = MenuItem(showTitle, RWrapper.getColor(com.galvafen.base.R.color.color_ff0000),ReportClickAction(fragment))
            val remarkItem = MenuItem("备注", RWrapper.getColor(com.galvafen.base.R.color.theme_1),RemarkClickAction(fragment))
            // The remark item is added first only when checkUnlockFriends returns true, so it sits above report;
            // a null view model hides it.
            val curListData = fragment.chatViewModel?.checkUnlockFriends(false)
            if(curListData.booleanOrFalse()){
                itemList.add(remarkItem)
            }
            // Report is added in every case, so the menu holds one or two items.
            itemList.add(reportItem)
            // The items are passed as externItems of the dialog data.
            showBottomMenu(activity, BottomMenuDialog.DialogData(externItems = itemList))
        }
    }
}

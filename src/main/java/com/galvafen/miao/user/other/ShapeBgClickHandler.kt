/*
 * Handles a tap on the chat card background: if the loaded user has messaging enabled by default,
 * asks MainActivity to open a chat card; otherwise shows a tip dialog.
 */
package com.galvafen.miao.user.other

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.home.MainActivity
import com.galvafen.views.ShapeBgFrameLayout

class ShapeBgClickHandler(private val fragment: OtherCardFragment) :
    (ShapeBgFrameLayout) -> Unit {
    override fun invoke(view: ShapeBgFrameLayout) {
        // Reads the current LiveData value once; it does not wait for user info to arrive.
        val info = fragment.otherHomeViewModel.userInfoData.value
        if (info != null && info.isEnableMessageDefaultEnable) {
            (fragment.activity as? MainActivity)?.loadChatCard(
                if (fragment.followViewModel.isMutualFollow()) -1L else 100L,
                fragment.userId,
            )
            // Returning here keeps the tip from showing after a chat opens; when the activity is
            // not a MainActivity, nothing opens and no tip appears either.
            return
        }
        // Messaging is off (or the user is not loaded yet): explain why no chat opens
        fragment.activity?.let { activity ->
            TipDialog(
                activity,
                ConfirmParams("对方已开启静静模式\n不可发送私信", "*互关猫友可在好友列表中正常发送哦！", RWrapper.getString(R.string.i_known))
            ).show()
        }
    }
}

/*
 * Inserts the group card into the main panel when joinStatus is 1 or 2; otherwise it shows the
 * join dialog.
 */
package com.galvafen.miao.home.group

import android.view.View
import com.galvafen.miao.home.MainPanel

suspend fun GroupManagerViewModel.submitGroupCard(view: View) {
    if (joinStatus.get() == 1 || joinStatus.get() == 2) {
        MainPanel.getInstance().insertGroupCard(groupInfo2.get()?.groupID ?: "")
    } else {
        showJoinDialog(view, null)
    }
}

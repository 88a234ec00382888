/*
 * Starts an image pick whose result id is sent as the group background.
 */
package com.galvafen.miao.home.group

import androidx.fragment.app.FragmentActivity

fun GroupManagerViewModel.pickBackgroundImage(activity: FragmentActivity) {
    GroupManagerViewModel.requestAvatarPick(this, activity, callback = BackgroundRequest(this))
}

/*
 * Starts an image pick whose result id is sent as the group homepage background.
 */
package com.galvafen.miao.home.group

import androidx.fragment.app.FragmentActivity

fun GroupManagerViewModel.pickHomeBackgroundImage(activity: FragmentActivity) {
    GroupManagerViewModel.requestAvatarPick(this, activity, callback = HomeBackgroundRequest(this))
}

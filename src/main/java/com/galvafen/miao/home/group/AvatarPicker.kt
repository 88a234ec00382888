/*
 * Starts the avatar picker with a 1:1 crop and passes the resulting string to
 * AvatarSelectedCallback.
 */
package com.galvafen.miao.home.group

import androidx.fragment.app.FragmentActivity

fun GroupManagerViewModel.pickAvatar(activity: FragmentActivity) {
    GroupManagerViewModel.requestAvatarPick(
        this,
        activity,
        1f,
        callback = AvatarSelectedCallback(
            this,
        )
    )
}

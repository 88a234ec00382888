package com.galvafen.miao.home.group

import androidx.fragment.app.FragmentActivity

fun GroupManagerViewModel.pickHomeBackgroundImage(activity: FragmentActivity) {
    // Same picker flow as the group background, but it writes the homepage background.
    requestAvatarPick(activity, request = HomeBackgroundRequest(this))
}

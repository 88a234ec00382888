package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager

object ShowCommentAd : () -> Boolean {
    // The banner is shown when enabled in the config and the user is not a VIP
    override fun invoke(): Boolean {
        if (!GlobalConfig.config.enableCommentBannerAd) {
            return false
        }
        val currentUserInfo = UserInfoManager.getInstance().currentUserInfo
        // A missing user is treated as non-VIP, so the banner still shows.
        return !(currentUserInfo != null && currentUserInfo.isUserVip())
    }
}

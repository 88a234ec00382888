package com.galvafen.miao.home

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.BaseActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.home.vip.HomeVipDialog

val VipCheckAction: () -> Unit = {
    BaseActivity.runWhenResumed {
        val fm = it.supportFragmentManager
        val userInfo = UserInfoManager.getInstance().currentUserInfo
        // Only users with no user info or without VIP are counted.
        if (userInfo == null || !userInfo.isUserVip) {
            // Count checks per day; the dialog shows on the second one
            var count = if (TimeUtils.isToday(
                    SPStaticUtils.getLong(
                        "home.vip.dialog.check.ts", 0L
                    )
                )
            ) SPStaticUtils.getInt(
                "home.vip.dialog.check.count", 0
            ) else 0
            // The count restarts from 0 whenever the stored timestamp is not today.
            SPStaticUtils.put("home.vip.dialog.check.count", ++count)
            // The timestamp is refreshed on every check, so the count carries over only within one
            // day.
            SPStaticUtils.put("home.vip.dialog.check.ts", System.currentTimeMillis())
            // Exact match, so at most one dialog a day: counts 1 and 3 show nothing.
            if (count == 2) {
                HomeVipDialog().show(fm, "dialog.home.vip")
            }
        }
    }
}

package com.galvafen.miao.home

import com.galvafen.base.BaseActivity
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.user.mine.MineCardFragment
import com.galvafen.miao.user.other.OtherCardFragment

/** 首页的页面跳转 */
object GotoPage {

    /** 个人主页：自己的是 [MineCardFragment]，别人的是 [OtherCardFragment] */
    fun gotoPersonal(userId: Long) {
        if (userId == UserInfoManager.getInstance().userId) {
            BaseActivity.showDialog(MineCardFragment())
        } else {
            BaseActivity.runWhenResumed { OtherCardFragment.show(it.supportFragmentManager, userId) }
        }
    }
}

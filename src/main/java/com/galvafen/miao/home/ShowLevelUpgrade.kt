/*
 * Shows the level-upgrade dialog through BaseActivity, handing over the level info as a Parcelable
 * argument under the key "info".
 */
package com.galvafen.miao.home

import android.os.Bundle
import com.galvafen.base.BaseActivity
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.user.mine.level.LevelUpgradeDialog

/**
 * 弹出等级提升弹窗。
 */
internal fun MainActivity.showLevelUpgrade(info: UserLevelInfo) {
    BaseActivity.showDialog(LevelUpgradeDialog().apply {
        arguments = Bundle().apply { putParcelable("info", info) }
    })
}

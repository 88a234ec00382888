/*
 * Copies a user's level info into the level card view model, where the label, icon and badge
 * fields are each computed from userLevel by the level helpers.
 */
package com.galvafen.miao.user.mine

import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.user.mine.level.createLevelGradient
import com.galvafen.miao.user.mine.level.getLevelTitleColor
import com.galvafen.miao.user.mine.level.formatLevelLabel

internal class UpdateLevelCard(private val fragment: MineCardFragment) : (UserLevelInfo?) -> Unit {
    override fun invoke(info: UserLevelInfo?) {
        // A null info leaves all three fields at their previous values.
        info?.run {
            fragment.levelCardViewModel.let {
                it.levelTitle.set(formatLevelLabel(userLevel, levelNickName))
                it.levelIcon.set(getLevelTitleColor(userLevel))
                it.levelBadge.set(createLevelGradient(userLevel, com.galvafen.base.R.dimen.dp_10))
            }
        }
    }
}

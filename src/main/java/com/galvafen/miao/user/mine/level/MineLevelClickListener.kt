/*
 * Routes a click to one of the owner's four callbacks by position: 0 level info, 1 sign, 2
 * certification, any other social medal.
 */
package com.galvafen.miao.user.mine.level

import android.view.View

class MineLevelClickListener(
    val owner: MineLevelView,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (position) {
            0 -> owner.onClickLevelInfo()
            1 -> owner.onClickSign()
            2 -> owner.onClickCertification()
            else -> owner.onClickSocialMedal()
        }
    }
}

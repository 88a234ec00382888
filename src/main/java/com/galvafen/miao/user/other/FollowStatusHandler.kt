/*
 * Renders a follow status onto the fragment's follow button.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.FollowStatusBean

class FollowStatusHandler(private val fragment: OtherCardFragment) :
    (FollowStatusBean) -> Unit {
    override fun invoke(bean: FollowStatusBean) {
        // The button is selected while the viewer does not follow; safe calls skip both updates
        // when the fragment has no binding.
        fragment.binding?.followButton?.isSelected = !bean.meFollowed
        fragment.binding?.followButton?.text = bean.centerBtnContent()
    }
}

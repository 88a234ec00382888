/*
 * Fills one follow-list row from a FollowUserBean: the avatar, the user info on the root view, a
 * follow toggle and a description line. Clicking the toggle starts FollowAction in the fragment's
 * view lifecycle scope, so the request is cancelled when that view is destroyed.
 */
package com.galvafen.miao.home.signin

import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.SignItemFollowBinding
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.user.follow.FollowAction

internal class FollowItemBinder(
    private val fragment: HomeSignFragment
) : (FollowUserBean, SignItemFollowBinding) -> Unit {

    override fun invoke(item: FollowUserBean, binding: SignItemFollowBinding) = binding.run {
        ivAvatar.bindUserHeader(
            UserHeaderParams(
                size = SizeUtils.dp2px(46f),
                isOpenUserHome = true,
                showNickname = false,
                userInfo = item.user
            )
        )
        item.user?.let { user -> root.bindUserInfo(user, false) }
        tvFollow.apply {
            text = item.followStatusBean.followBtnContent()
            isSelected = !item.followStatusBean.meFollowed
            setOnDelayClick {
                // A row with no userId ignores the click.
                val id = item.userId ?: return@setOnDelayClick
                FollowAction.onFollowClicked(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    id,
                    null
                )
            }
        }
        // When workId is 0 the description is hidden but still takes up its space.
        desc.isInvisible = item.workId == 0L
    }
}

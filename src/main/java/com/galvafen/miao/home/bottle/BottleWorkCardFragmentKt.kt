/*
 * Wires a follow button and a followed icon to a UserFollowViewModel. Taps pass through a
 * sign-in-gated click that calls FollowAction, and the observed follow status updates both views
 * for the view lifecycle.
 */
package com.galvafen.miao.home.bottle

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.galvafen.miao.R
import com.galvafen.miao.extension.clickWithTriggerBySignIn
import androidx.lifecycle.viewModelScope
import com.galvafen.miao.user.follow.FollowAction
import com.galvafen.miao.user.follow.UserFollowViewModel

fun Fragment.initFollowStatus(
    followVM: UserFollowViewModel,
    tvFollow: TextView,
    ivFollowed: ImageView
) {

    //点击关注
    tvFollow.clickWithTriggerBySignIn("动态-关注") { FollowAction.onFollowClicked(followVM.viewModelScope, followVM.userId, null) }

    //观察关注状态
    followVM.followStatus.observe(viewLifecycleOwner) {
        it ?: return@observe
        tvFollow.isVisible = !it.meFollowed
        ivFollowed.isInvisible = !it.meFollowed

        if (it.meFollowed) {
            ivFollowed.setImageResource(if (it.followedMe) R.mipmap.pic_mutual else R.mipmap.pic_followed)
        } else {
            tvFollow.setText(if (it.followedMe) R.string.label_follow_back else R.string.label_follow)
        }

    }
}

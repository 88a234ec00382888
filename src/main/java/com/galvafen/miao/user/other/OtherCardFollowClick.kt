/*
 * Handles the follow button by passing the follow view model's scope and user id to
 * FollowAction.onFollowClicked, with null as the third argument. The tapped view is not used.
 */
package com.galvafen.miao.user.other

import androidx.lifecycle.viewModelScope
import com.galvafen.miao.user.follow.FollowAction
import com.galvafen.miao.user.follow.UserFollowViewModel
import com.galvafen.views.ShapeBgTextView

/**关注*/
internal class OtherCardFollowClick(private val fragment: OtherCardFragment): (ShapeBgTextView) -> Unit {
    override fun invoke(view: ShapeBgTextView) {
        val followViewModel: UserFollowViewModel = fragment.followViewModel
        // Because this uses viewModelScope, the work is tied to the view model rather than to the
        // card's view.
        FollowAction.onFollowClicked(followViewModel.viewModelScope, followViewModel.userId, null)
    }
}

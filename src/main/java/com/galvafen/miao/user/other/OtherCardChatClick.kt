/*
 * Opens the chat card for the shown user through the hosting MainActivity, and does nothing if the
 * host is some other activity.
 */
package com.galvafen.miao.user.other

import com.galvafen.miao.home.MainActivity
import com.galvafen.views.ShapeBgFrameLayout

internal class OtherCardChatClick(private val fragment: OtherCardFragment): (ShapeBgFrameLayout) -> Unit {
    override fun invoke(view: ShapeBgFrameLayout) {
        // Mutual followers get -1 as the first argument, and everyone else gets 100.
        val bindChat = fragment.followViewModel.isMutualFollow()
        (fragment.activity as? MainActivity)?.loadChatCard(if (bindChat) -1L else 100L, fragment.userId)
    }
}

/*
 * Holds the list screen's total, loading flag and observable title, plus static helpers that turn
 * a list type into a title with a count or an empty-state hint.
 */
package com.galvafen.miao.home.friend

import androidx.databinding.ObservableField
import com.galvafen.miao.home.UserViewModel

class FriendViewModel : UserViewModel() {
    companion object {
        /**
         * For example, FOLLOW with number 12 gives the follow title ending in "（12）"; unknown
         * types give an empty string.
         */
        fun formatTitle(type: FriendContainerViewModel.Type, number: Int) = when (type) {
            is FriendContainerViewModel.Type.FRIEND -> "我的猫友（${number}）"
            is FriendContainerViewModel.Type.FOLLOW -> "我的关注（${number}）"
            is FriendContainerViewModel.Type.FANS -> "我的粉丝（${number}）"
            else -> ""
        }

        /**
         * Accepts null and returns an empty string for it.
         */
        fun getHint(type: FriendContainerViewModel.Type?) = when (type) {
            is FriendContainerViewModel.Type.FRIEND -> "喵，互相关注就可成为猫友啦～"
            is FriendContainerViewModel.Type.FOLLOW -> "喵，快去广场关注有趣的小伙伴吧～"
            is FriendContainerViewModel.Type.FANS -> "喵，快分享动态收获粉丝吧～"
            else -> ""
        }
    }

    var total = 0
    var loading = false

    val title = ObservableField("")

}

/*
 * Decides whether an emoticon tap is blocked, where true means blocked. A tap is blocked while
 * replying to a comment, or when the user's level is below the configured threshold, which also
 * shows a level tip dialog.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.extension.showLevelTipDialog

class EmoticonClickInterrupt(
    private val fragment: CommentListFragment,
) : () -> Boolean {

    override fun invoke(): Boolean {
        if (fragment.viewMode?.selectedComment != null) {
            ToastWrapper.showToast("暂不可使用表情回复评论")
            return true
        }
        val value = UserInfoManager.getInstance().userLevelInfo.value
        val currLevel = value?.userLevel.intOrZero()
        // Falls back to level 5 when the config or its value is null.
        val emotionLevel = GlobalConfig.getConfig()?.levelCommentEmotion ?: 5
        return if (currLevel < emotionLevel) {
            fragment
                .activity
                ?.showLevelTipDialog(
                    "升级为${emotionLevel.formatLevel()}\n即可在评论区发送表情"
                )
            true
        } else {
            false
        }
    }
}

package com.galvafen.miao.publish

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.extension.toAitInfo

class AitSelectionCallbackFalse(
    private val fragment: PublishFragment,
): (List<UserInfo>) -> Unit {

    override fun invoke(users: List<UserInfo>) {
        val aitEditorHelper = fragment.aitEditorHelper ?: return
        val atNeedList = users.mapTo(mutableListOf()) { it.toAitInfo() }
        // Passes false; this variant serves selections started from the view tap rather than typed
        // @.
        aitEditorHelper.addAitUsers(atNeedList, false)
    }
}

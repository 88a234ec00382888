package com.galvafen.miao.publish

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.extension.toAitInfo

class AitSelectionCallbackTrue(
    private val fragment: PublishFragment,
): (List<UserInfo>) -> Unit {

    override fun invoke(users: List<UserInfo>) {
        // Skipped when the helper is not yet set; the selection is dropped.
        val aitEditorHelper = fragment.aitEditorHelper ?: return
        val atNeedList = users.mapTo(mutableListOf()) { it.toAitInfo() }
        // Passes true; this variant serves selections started by typing @.
        aitEditorHelper.addAitUsers(atNeedList, true)
    }
}

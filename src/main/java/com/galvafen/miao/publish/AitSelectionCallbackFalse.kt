/*
 * Converts picked users into mention spans and inserts them into the publish editor with the flag
 * false.
 */
package com.galvafen.miao.publish

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.extension.toAitSpan

class AitSelectionCallbackFalse(
    private val fragment: PublishFragment,
): (Collection<UserInfo>) -> Unit {

    override fun invoke(users: Collection<UserInfo>) {
        // Silently drops the selection when the fragment holds no editor helper.
        val aitEditorHelper = fragment.aitEditorHelper ?: return
        val atNeedList = users.mapTo(ArrayList()) { it.toAitSpan() }
        aitEditorHelper.insertAitItems(atNeedList, false)
    }
}

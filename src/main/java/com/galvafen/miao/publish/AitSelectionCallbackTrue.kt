/*
 * Does the same conversion as AitSelectionCallbackFalse but passes true to insertAitItems;
 * SelectFriendsInputAction uses it.
 */
package com.galvafen.miao.publish

import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.extension.toAitSpan

class AitSelectionCallbackTrue(
    private val fragment: PublishFragment,
): (Collection<UserInfo>) -> Unit {

    override fun invoke(users: Collection<UserInfo>) {
        val aitEditorHelper = fragment.aitEditorHelper ?: return
        // mapTo keeps the users' iteration order; an empty selection still calls insertAitItems
        // with an empty list.
        val atNeedList = users.mapTo(ArrayList()) { it.toAitSpan() }
        aitEditorHelper.insertAitItems(atNeedList, true)
    }
}

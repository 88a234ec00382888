/*
 * Turns mention records from API beans into view-layer mention items that carry start and end
 * offsets into the text. For a bottle work, user and group mentions are merged into one list,
 * users first.
 */
package com.galvafen.miao.input

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.business.UserAitBean
import com.galvafen.views.ait.BaseAitItem
import com.galvafen.views.ait.GroupAitItem
import com.galvafen.views.ait.UserAitItem

fun BottleWorkBean.toAitItems(): List<BaseAitItem> {
    // A missing list counts as empty, so a work with neither list gives an empty result.
    return (userAitBeans?.map { it.toUserAitItem() } ?: emptyList())
        .plus(
            groupAitBeans?.map { item ->
                GroupAitItem(
                    id = item.id,
                    start = item.offset,
                    end = item.offset + item.size
                )
            } ?: emptyList())
}

fun UserAitBean.toUserAitItem(): UserAitItem {
    // A size of zero or less falls back to the nickname length, or to 0 with no user or nickname.
    // For example, offset 4 with nickname "Momo" gives end 8.
    val size = if (this.size > 0) size else user?.nickName?.length ?: 0
    return UserAitItem(
        userId = userId,
        highlighted = UserInfoManager.isSelf(userId),
        start = offset,
        end = offset + size
    )
}

/*
 * Turns a user or group into the blue mention span used by the editor. A missing nickname or group
 * id becomes an empty string, and a missing user id becomes 0.
 */
package com.galvafen.miao.extension

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.views.R
import com.galvafen.views.ait.BaseAitEditorSpan
import com.galvafen.views.ait.GroupAitEditorSpan
import com.galvafen.views.ait.UserAitEditorSpan

fun UserInfo.toAitSpan(): BaseAitEditorSpan = if (isGroup) {
    GroupAitEditorSpan(nickname.orEmpty(), groupId.orEmpty(), RWrapper.getColor(R.color.color_ait_blue))
} else {
    UserAitEditorSpan(nickname.orEmpty(), userId ?: 0, RWrapper.getColor(R.color.color_ait_blue))
}

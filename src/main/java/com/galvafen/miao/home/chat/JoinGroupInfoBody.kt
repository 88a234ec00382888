/*
 * Fetches one group's info, writes it back into the matching chat message, and redraws that row.
 */
package com.galvafen.miao.home.chat

import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.group.FriendGroupBean

internal suspend fun ChatCardFragment.joinGroupInfoBody(
    groupID: String,
    chatMessageBean: ChatMessageBean
) {
    val groupInfo = getGroupInfoById(listOf(groupID))
    if (groupInfo != null) {
        //获取到组的信息 刷新adapter
        val pos = getChatAdapter().data.indexOf(chatMessageBean)
        if (pos >= 0) {
            val item = getChatAdapter().data[pos]
            val group = groupInfo.getOrNull(0)
            // Only the first result is used, and an empty list gives null. Serialising and then
            // parsing converts it to FriendGroupBean. A failure in either step leaves null.
            val groupJson = if (group != null) {
                try {
                    GsonUtils.toJson(group)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val groupBean = if (groupJson != null) {
                try {
                    GsonUtils.fromJson(groupJson, FriendGroupBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // Null is still stored, which clears the message's group data.
            item.setMessageGroupData(groupBean)
            getChatAdapter().notifyItemChanged(pos)
        }
    }
}

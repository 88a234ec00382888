/*
 * Uses the group tip content as conversation-list text, or empty text when data is absent.
 */
package com.galvafen.miao.openim.entity

class GroupTipExt : BaseCustomExt<GroupTipBean>() {

    override fun getTextForConversation(): String {
        return data?.content ?: ""
    }
}

/*
 * Extends the base custom extension with a work or comment mention payload. It holds a fetched
 * MessageResultBean with a load status, and maps msgType to the preview text shown in the
 * conversation list.
 */
package com.galvafen.miao.openim.entity

import com.galvafen.maozhua.api.bean.MessageResultBean

//作品和评论@我
class WorkAndCommentCustomExt : BaseCustomExt<WorkAndCommentInfo>() {

    var workContent: MessageResultBean? = null
    /**
     * Starts at 0, which equals STATUS_LOADING rather than STATUS_IDLE.
     */
    var workContentStatus: Int = 0

    companion object {
        const val STATUS_IDLE = -1
        const val STATUS_LOADING = 0
        const val STATUS_LOADED = 2
        const val STATUS_DELETED = 1
    }

    override fun getTextForConversation(): String {
        // Any msgType other than the two mention types gets an empty preview.
        return if (msgType == MsgTypeWorkAit) {
            "[我在动态中提到了该群聊，点击查看>>]"
        } else if (msgType == MsgTypeCommentAit) {
            "[我在评论中提到了该群聊，点击查看>>]"
        } else {
            ""
        }
    }
}

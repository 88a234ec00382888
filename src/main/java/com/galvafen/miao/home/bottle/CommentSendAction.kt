/*
 * Turns typed text into a SendCommentReq for the fragment. Mention offsets are shifted to match
 * the trimmed text. Empty and overlong input shows a snackbar and stops. A selected comment makes
 * the request a reply.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.GroupAitBean
import com.galvafen.maozhua.api.business.SendCommentReq
import com.galvafen.maozhua.api.business.UserAitBean
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.views.ait.AitEditorHelper

class CommentSendAction(
    private val fragment: CommentListFragment
) {
    suspend operator fun invoke(sequence: CharSequence) {
        // Counts the leading whitespace that trim removes, so mention offsets match the sent text;
        // for example, two leading spaces move a mention starting at 2 to 0.
        val leading = sequence.length - sequence.trimStart().length
        val userAits = AitEditorHelper.extractUserAits(sequence).map { UserAitBean(it.userId, it.start - leading, it.end - it.start) }
        val groupAits = AitEditorHelper.extractGroupAits(sequence).map { GroupAitBean(it.id, it.start - leading, it.end - it.start) }
        val iconGroup = RWrapper.getString(com.galvafen.views.R.string.icon_font_group)
        val commentStr = sequence.toString().trim().replace(iconGroup, "@")
        if (commentStr.isEmpty()) {
            fragment.view?.showDarkSnackbar("输入消息不可为空")
            return
        }

        val commentWordCount = GlobalConfig.getConfig().commentWordCount
        // The limit is checked against the length after trimming and icon replacement.
        if (commentStr.length > commentWordCount) {
            fragment.view?.showDarkSnackbar("输入消息不可超过${commentWordCount}字")
            return
        }
        val req = SendCommentReq(
            workId = fragment.viewMode?.bottleWork?.id ?: return,
            title = commentStr.trim(),
            aitList = userAits,
            groupsAitList = groupAits
        )
        // A selected comment turns the request into type 12, carrying the target comment, its id
        // and its author's id.
        if (fragment.viewMode?.selectedComment != null) {
            req.type = 12
            req.reply = fragment.viewMode?.selectedComment
            req.replyCommentId = fragment.viewMode?.selectedComment?.id
            req.replyUserId = fragment.viewMode?.selectedComment?.userInfo?.userId
        }
        fragment.sendComment(req)
    }
}

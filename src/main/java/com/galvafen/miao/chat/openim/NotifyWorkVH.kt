/*
 * Renders system notices about posts and comments. After the base header, it unwraps the message
 * extension down to a NotifyWorkBean, titles the card by notice type, and fills either a status
 * line or the post and comment preview. Tapping the card starts a coroutine that asks MainPanel to
 * load the referenced work and insert it. Every early return leaves the body views as a previous
 * bind set them.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutMessageNotifyWorkBinding
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.NotifyWorkBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotifyWorkVH(group: ViewGroup, isMine: Boolean) :
    BaseMessageWithHeaderVB(group, isMine) {

    override fun getLayoutId() = R.layout.layout_message_notify_work

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        // Any break in the chain (no extension, not a MsgExpand, not a BaseCustomExt, data not a
        // NotifyWorkBean) stops after the header.
        val ext = ((item.message.ext ?: return) as? MsgExpand ?: return).customExt
        if (ext !is BaseCustomExt<*>) return
        val data = ext.data
        if (data !is NotifyWorkBean) return
        val work = data.workContent
        val contentBinding =
            LayoutMessageNotifyWorkBinding.bind(contentView.findViewById<View>(R.id.ll_content)!!)
        val msgType = ext.msgType
        // Other message types leave the title unchanged.
        when {
            msgType == BaseCustomExt.MsgTypeSystemNotifyFollowerWork ->
                contentBinding.tvTitle.text = "新动态提醒"

            msgType == BaseCustomExt.MsgTypeSystemNotifyAtInWork ->
                contentBinding.tvTitle.text = "在动态里@了你"

            msgType == BaseCustomExt.MsgTypeSystemNotifyAtInComment ->
                contentBinding.tvTitle.text = "在评论里@了你"

            msgType == BaseCustomExt.MsgTypeSystemNotifyReplyComment ->
                contentBinding.tvTitle.text = "回复了你的评论"
        }
        // Set before the null-work check, so the card stays tappable while loading or deleted.
        contentView.setOnDelayClick {
            GlobalScope.launch {
                // request source code for each notification type
                val from = when {
                    msgType == BaseCustomExt.MsgTypeSystemNotifyFollowerWork -> 9
                    msgType == BaseCustomExt.MsgTypeSystemNotifyAtInWork -> 10
                    msgType == BaseCustomExt.MsgTypeSystemNotifyAtInComment -> 11
                    msgType == BaseCustomExt.MsgTypeSystemNotifyReplyComment -> 12
                    else -> 0
                }
                // Unknown types reach here with source 0; workId and commentId come straight from
                // the notice.
                MainPanel.instance.loadWorkAndInsert(
                    CheckResStatusReq(from, data.workId, data.commentId), 0
                )
            }
        }
        if (work == null) {
            contentBinding.tvStatus.isVisible = true
            contentBinding.llWorkContent.isVisible = false
            // A workContentStatus of 1 shows the deleted text; any other value, with work still
            // null, shows the loading text.
            contentBinding.tvStatus.text =
                if (data.workContentStatus == 1) {
                    "动态已删除"
                } else {
                    // 假设还在加载
                    "加载中..."
                }
            return
        }
        contentBinding.tvStatus.isVisible = false
        contentBinding.llWorkContent.isVisible = true
        // From here work is non-null. The preview starts visible and each branch narrows it, while
        // other types keep it visible with nothing bound.
        when (ext.msgType) {
            BaseCustomExt.MsgTypeSystemNotifyFollowerWork -> {
                // 新动态提醒
                bindWork(work, contentBinding)
                contentBinding.tvComment.isVisible = false
            }
            BaseCustomExt.MsgTypeSystemNotifyAtInWork -> {
                // 在动态里@了你
                bindWork(work, contentBinding)
                contentBinding.tvComment.isVisible = false
            }
            BaseCustomExt.MsgTypeSystemNotifyAtInComment -> {
                // 在评论里@了你
                contentBinding.llWorkContent.isVisible = false
                bindComment(work, contentBinding)

            }
            BaseCustomExt.MsgTypeSystemNotifyReplyComment -> {
                // 回复了你的评论
                contentBinding.tvTitle.text = "回复了你的评论"
                bindComment(work, contentBinding)
                // Set after bindComment, so the original comment and hidden image are what end up
                // showing.
                contentBinding.tvWorkContent.isVisible = true
                contentBinding.tvWorkContent.text = data.origComment
                contentBinding.ivWorkImage.isVisible = false
            }
        }
    }
}

/*
 * Shows a chat message that carries a WorkAndCommentCustomExt: either a status line or a card
 * previewing the referenced work and optional comment, and a tap asks MainPanel to check that
 * resource's status. The init block stretches the ll_content container to full width and styles it
 * as the user's own or another user's bubble from isMine. bind reads the extension from the
 * message, fills the card or the status text, and installs the click handler that uses the same
 * extension.
 */
package com.galvafen.miao.home.groupchat

import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.limitLength
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImage
import com.galvafen.miao.chat.applyMineBubble
import com.galvafen.miao.chat.applyOtherBubble
import com.galvafen.miao.databinding.LayoutMessageAitBinding
import com.galvafen.miao.extension.toast
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.WorkAndCommentCustomExt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AitInWorkVH(parent: ViewGroup, isMine: Boolean) : BaseMessageWithHeaderVB(parent, isMine) {

    init {

        val root = rootView.findViewById<View>(R.id.ll_content)
        root.layoutParams.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            root.layoutParams = it
        }
        // Both bubble styles get the same white_26 color and differ only by the mine/other helper.
        if (isMine) root.applyMineBubble(RWrapper.getColor(com.galvafen.base.R.color.white_26)) else root.applyOtherBubble(RWrapper.getColor(com.galvafen.base.R.color.white_26))
    }

    override fun getLayoutResource(): Int {
        return R.layout.layout_message_ait
    }

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        // The safe casts mean any other ext or customExt type gives null for all three values,
        // which leads to the status branch.
        val customExt = (item.message.ext as? MsgExpand)?.customExt
        val workAndCommentCustomExt = customExt as? WorkAndCommentCustomExt
        val workAndCommentInfo = workAndCommentCustomExt?.workContent
        val root = rootView.findViewById<View>(R.id.ll_content)
        with(LayoutMessageAitBinding.bind(root)) {
            if (workAndCommentInfo == null) {
                llWorkContent.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
                // A workContentStatus other than 1, including a missing extension, shows the
                // loading text. Status 1 shows the comment-deleted text for comment messages and
                // the work-deleted text for any other type.
                tvStatus.text =
                    if (workAndCommentCustomExt?.workContentStatus != 1) "加载中..." else if (workAndCommentCustomExt?.msgType == BaseCustomExt.msgTypeCommentAit) "评论已删除" else "动态已删除"

            } else {
                tvStatus.visibility = View.GONE
                llWorkContent.visibility = View.VISIBLE
                // The nickname goes through limitLength(6, …). With no user info or nickname the
                // title becomes the "@" prefix directly followed by the suffix.
                tvTitle.text =
                    "@${workAndCommentInfo.workInfo.userInfo?.nickname?.let { limitLength(6, it) } ?: ""}的动态"
                tvWorkContent.text = workAndCommentInfo.workInfo.title
                // The image view is shown only for works with hasCustomImage, loaded with a 10 dp
                // corner and cropped to 100×120 dp.
                if (!workAndCommentInfo.workInfo.hasCustomImage) {
                    ivWorkImage.visibility = View.GONE
                } else {
                    ivWorkImage.visibility = View.VISIBLE
                    ivWorkImage.loadOssImage(
                        url =  workAndCommentInfo.workInfo.bgImgUrl,
                        corner = SizeUtils.dp2px(10f),

                        cropWidth = SizeUtils.dp2px(100f),
                        cropHeight = SizeUtils.dp2px(120f)

                    )
                }
                // The comment row is hidden when commentInfo is null, so a plain work mention
                // shows only the title, text and image.
                workAndCommentInfo.commentInfo?.let {
                    tvComment.visibility = View.VISIBLE
                    tvComment.text = it.comment
                } ?: run {
                    tvComment.visibility = View.GONE
                }
            }

            // The listener captures this bind's extension. The coroutine runs in GlobalScope, so
            // it is not tied to the view's lifetime, and failures are turned into a toast of the
            // exception message by NetCoroutineException.
            this@AitInWorkVH.rootView.setOnDelayClick {
                GlobalScope.launch(
                    NetCoroutineException(false) {
                        it.message.toast()
                    }
                ) {
                    workAndCommentCustomExt?.let {
                        // A work type sends code 10 with only the workId, and a comment type sends
                        // 11 with workId and commentId. A null extension or any other msgType
                        // sends nothing.
                        if (it.msgType == BaseCustomExt.msgTypeWorkAit) {
                            MainPanel.instance.checkResStatus(
                                CheckResStatusReq(
                                    10,
                                    it.data.workId,
                                    null
                                ), 0
                            )
                        } else if (it.msgType == BaseCustomExt.msgTypeCommentAit) {
                            MainPanel.instance.checkResStatus(
                                CheckResStatusReq(
                                    11,
                                    it.data.workId,
                                    it.data.commentId
                                ), 0
                            )
                        }
                    }
                }
            }
        }
    }
}

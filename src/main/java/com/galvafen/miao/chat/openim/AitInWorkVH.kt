/*
 * Renders a chat message whose custom extension is a WorkAndCommentCustomExt. When a work is
 * attached, the row shows the author's nickname, the work text, an optional image and an optional
 * comment. With no work attached, the row shows a status line instead. The constructor widens the
 * ll_content bubble to full width and colours it. Each bind rebinds that same view and attaches a
 * tap handler. The tap handler launches a coroutine that passes a CheckResStatusReq to
 * MainPanel.instance.loadWorkAndInsert.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.ellipsizeTo
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.chat.setMineBubbleBackground
import com.galvafen.miao.chat.setOtherBubbleBackground
import com.galvafen.miao.databinding.LayoutMessageAitBinding
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.openim.entity.BaseCustomExt
import com.galvafen.miao.openim.entity.MsgExpand
import com.galvafen.miao.openim.entity.WorkAndCommentCustomExt
import com.galvafen.miao.openim.entity.WorkAndCommentInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AitInWorkVH(parent: ViewGroup, isMine: Boolean) :
    BaseMessageWithHeaderVB(parent, isMine) {
    init {
        contentView.findViewById<View>(R.id.ll_content)!!.apply {
            updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            if (isMine) {
                setOtherBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.white_26))
            } else {
                setMineBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.white_26))
            }
        }
    }

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        val ext = item.message.ext as? MsgExpand
        val cExt = ext?.customExt as? WorkAndCommentCustomExt
        val workContent = cExt?.workContent
        // The view is found again on each bind; the non-null assertion relies on the same
        // ll_content id that the constructor already required.
        val binding = LayoutMessageAitBinding.bind(contentView.findViewById(R.id.ll_content)!!)
        if (workContent == null) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.llWorkContent.visibility = View.GONE
            // A workContentStatus of 1 picks a deleted label, using comment wording for comment
            // messages and work wording otherwise. Any other status, including a null extension,
            // shows the loading text.
            binding.tvStatus.text = when (cExt?.workContentStatus) {
                1 -> {
                    when (cExt.msgType) {
                        BaseCustomExt.MsgTypeCommentAit -> "评论已删除"
                        else -> "动态已删除"
                    }
                }
                else -> "加载中..."
            }
        } else {
            binding.tvStatus.visibility = View.GONE
            binding.llWorkContent.visibility = View.VISIBLE
            // Nicknames are cut to 6 characters; a null nickname prints as nothing.
            binding.tvTitle.text =
                "@" + (workContent.workInfo.userInfo?.nickname?.ellipsizeTo(6) ?: "") + "的动态"
            binding.tvWorkContent.text = workContent.workInfo.title

            // The image appears only when hasCustomImage is set; it loads with 10dp rounding at a
            // 100dp by 120dp size.
            if (!workContent.workInfo.hasCustomImage) {
                binding.ivWorkImage.visibility = View.GONE
            } else {
                binding.ivWorkImage.visibility = View.VISIBLE
                binding.ivWorkImage.loadOssImgUrl(
                    workContent.workInfo.bgImgUrl,
                    SizeUtils.dp2px(10f).toFloat(),
                    realWidth = SizeUtils.dp2px(100f).toFloat(),
                    realHeight = SizeUtils.dp2px(120f).toFloat()
                )
            }
            // The let block ends in an assignment that returns Unit, so the run branch is reached
            // only when commentInfo is null.
            workContent.commentInfo?.let {
                binding.tvComment.visibility = View.VISIBLE
                binding.tvComment.text = it.comment
            } ?: run {
                binding.tvComment.visibility = View.GONE
            }
        }
        // The handler is attached on every bind, so it always acts on the extension of the message
        // currently bound.
        contentView.setOnDelayClick {
            // Errors from the launched work go to NetCoroutineException, whose callback shows the
            // error message as a toast. The coroutine runs in GlobalScope, so it is not cancelled
            // when the row is recycled.
            GlobalScope.launch(NetCoroutineException(false) { showToast(it.message) }) {
                // A null extension, or a msgType that is neither of the two handled types, makes
                // the tap do nothing.
                cExt?.let {
                    // resType 10 checks the mentioned work, 11 the mentioned comment
                    if (it.msgType == BaseCustomExt.MsgTypeWorkAit) {
                        MainPanel.instance.loadWorkAndInsert(
                            CheckResStatusReq(
                                resType = 10,
                                workId = (it.data as WorkAndCommentInfo?)?.workId,
                                commentId = null,
                            ),
                            0,
                        )
                    } else if (it.msgType == BaseCustomExt.MsgTypeCommentAit) {
                        MainPanel.instance.loadWorkAndInsert(
                            CheckResStatusReq(
                                resType = 11,
                                workId = (it.data as WorkAndCommentInfo?)?.workId,
                                commentId = (it.data as WorkAndCommentInfo?)?.commentId,
                            ),
                            0,
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the layout for the row content.
     */
    override fun getLayoutId(): Int = R.layout.layout_message_ait
}

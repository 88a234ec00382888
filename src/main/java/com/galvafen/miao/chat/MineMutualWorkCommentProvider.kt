/*
 * Binds the current user's co-creation comment rows. convert formats the comment_at string around
 * a mention of the constructor's userInfo, marks that mention as an ait and renders it into
 * contentText. Taps on chatItem go to onItemClickListener. The text depends only on userInfo, not
 * on the message, so every row of view type 4 from one provider shows the same sentence.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.UserAitBean
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatMineMutualWorkCommentBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toUserAitItem
import com.galvafen.views.ait.TextWithAits

/**
 * 共同创作 - 评论
 */
class MineMutualWorkCommentProvider(
    val userHeaderParams: UserHeaderParams?,
    val userInfo: UserInfo?,
) : BaseItemProvider<ChatMessageBean>() {

    override val layoutId: Int
        get() = R.layout.item_chat_mine_mutual_work_comment
    override val itemViewType: Int
        get() = 4

    var onItemClickListener : ((ChatMessageBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(helper.itemView)
        // The check also returns early when the view has no binding, since null is not an instance
        // of the binding class.
        if (binding !is ItemChatMineMutualWorkCommentBinding) return

        binding.userHeaderParams = userHeaderParams

        val name = userInfo?.name ?: ""
        val at = "@${name}"
        val message = RWrapper.getFormattedString(R.string.comment_at, at)
        // Without userInfo, the mention is a bare "@" and the id is -1L.
        val userId: Long = userInfo?.userId ?: -1L
        // indexOf finds the first occurrence of the mention and gives -1 if the formatted text
        // lacks it. end holds the mention's length, for example 3 for "@ab".
        val start = message.indexOf(at)
        val end = at.length
        val atInfo = UserAitBean(userId, start, end)
        val ait = TextWithAits(
            message,
            aits = listOf(atInfo).map { it.toUserAitItem() }
        )

        ait.renderAits(binding.contentText, false)

        binding.chatItem.setOnDelayClick {
            onItemClickListener?.invoke(item)
        }

    }

}

/*
 * Binds a type-14 row whose text is not the message content. It shows a formatted comment_at
 * string that mentions the userInfo given at construction. The "@name" token is found in that
 * string and turned into one mention range. renderAits then draws that range into textView. A tap
 * on the frame layout passes the message to onItemClick.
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
import com.galvafen.miao.databinding.ItemChatOtherMutualWorkCommentBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toUserAitItem
import com.galvafen.views.ait.TextWithAits

class OtherMutualWorkCommentProvider(
    private val headerParams: UserHeaderParams?,
    private val userInfo: UserInfo?
) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType = 14
    override val layoutId = R.layout.item_chat_other_mutual_work_comment
    var onItemClick: ((core: ChatMessageBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        (DataBindingUtil.bind<ViewDataBinding>(helper.itemView) as? ItemChatOtherMutualWorkCommentBinding)?.run {
            headerParams = this@OtherMutualWorkCommentProvider.headerParams
            // Without userInfo the name is empty, so the mention is just "@" and its user id falls
            // back to -1.
            val name = userInfo?.name ?: ""
            val text = RWrapper.getFormattedString(R.string.comment_at, "@$name")
            val bean = listOf(UserAitBean(
                    userInfo?.userId ?: -1L,
                    text.indexOf("@$name",startIndex = 0,ignoreCase = false),
                    "@$name".length
                )
            ).map { it.toUserAitItem() }
            val ats = TextWithAits(text, bean)

            ats.renderAits(textView,false)
            frameLayout.setOnDelayClick {
                onItemClick?.invoke(item)
            }
        }
    }
}

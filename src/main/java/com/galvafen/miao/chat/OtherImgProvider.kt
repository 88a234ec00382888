/*
 * Binds a type-11 image message in four steps. It sizes the image view from the message's maxSizeW
 * and showH, then loads the image by objectId. A short tap reports objectId and the message to
 * onImgClick. A long press runs defaultSaveEmotionAction with the view's context. Emoticons load
 * with fitCenter and 0f as the second argument; other images load with centerCrop and 10dp
 * converted to pixels.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatOtherImgBinding

class OtherImgProvider(
    private val headerParams: UserHeaderParams?
) : BaseItemProvider<ChatMessageBean>() {
    override val itemViewType: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.item_chat_other_img

    var onImgClick: ((imgObjId: String, modeBean: ChatMessageBean) -> Unit)? = null
    private val defaultImgClick = defaultSaveEmotionAction

    var onClickImg: (String) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        DataBindingUtil.bind<ItemChatOtherImgBinding>(helper.itemView)?.apply {
            imageView?.apply {
                // Assigning layoutParams back makes the view apply the new size. toInt truncates,
                // so a maxSizeW of 120.7 gives a width of 120 pixels.
                layoutParams = layoutParams.apply {
                    width = item.maxSizeW.toInt()
                    height = item.showH.toInt()
                }
                setOnDelayClick {
                    // A tap does nothing when the message has no objectId or when onImgClick is
                    // unset.
                    item.objectId?.let {
                        onImgClick?.invoke(it, item)
                    }
                }
            }
            imageView?.loadOssImgUrl(
                item.objectId,
                if (item.isEmoticon) 0f else SizeUtils.dp2px(10f).toFloat(),
                scaleType = if (item.isEmoticon) "fitCenter" else "centerCrop",
                realWidth = item.maxSizeW,
                realHeight = item.showH

            )

            // Returning true consumes the long press, so a long press does not also fire the
            // short-tap handler.
            imageView?.setOnLongClickListener { defaultImgClick.invoke(it.context, item); true }

            userHeader.params = headerParams
        }
    }
}

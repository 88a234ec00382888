/*
 * Binds the current user's image and emoticon rows. convert sizes the image view from the
 * message's precomputed width and height. It then loads the object through loadOssImgUrl, choosing
 * corners and scaling by whether the message is an emoticon, and forwards taps to
 * onImageClickListener. Uses view type 1.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatMineImgBinding

class MineImgProvider(
    val userHeaderParams: UserHeaderParams?,
) : BaseItemProvider<ChatMessageBean>() {

    override val layoutId: Int
        get() = R.layout.item_chat_mine_img
    override val itemViewType: Int
        get() = 1

    /**
     * Receives the objectId and the tapped message. It is never invoked for a message whose
     * objectId is null.
     */
    var onImageClickListener: ((id: String, message: ChatMessageBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatMineImgBinding>(helper.itemView)
        binding?.apply {
            imvImg.let {
                // Both sizes are truncated to whole pixels, so 240.7 gives 240. Assigning
                // layoutParams back makes a recycled view lay out again at this item's size.
                val lp = it.layoutParams
                lp.width = item.maxSizeW.toInt()
                lp.height = item.showH.toInt()
                it.layoutParams = lp

                it.setOnDelayClick {
                    item.objectId?.let { id ->
                        onImageClickListener?.invoke(id, item)
                    }
                }
                // Emoticons get square corners and fitCenter, so the whole sticker stays visible.
                // Other images get 10dp corners and centerCrop, which fills the box.
                val cornors = if (item.isEmoticon) 0 else SizeUtils.dp2px(10f)
                val objectId = item.objectId
                it.loadOssImgUrl(
                    objectId,
                    cornors.toFloat(),
                    scaleType = if (item.isEmoticon) {
                        "fitCenter"
                    } else {
                        "centerCrop"
                    },
                    realHeight = item.showH,
                    realWidth = item.maxSizeW,
                )
            }
        }
        binding?.viewUserHeader?.params = userHeaderParams
    }
}

/*
 * Binds the other party's voice-message rows. convert shows the rounded duration, sets the shared
 * avatar parameters and points the AudioTextView at the converted audio URL under the given
 * lifecycle owner. It uses the setMineBubbleBackground call, theme_6 and START orientation. Uses
 * view type 12.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.audio.AudioTextView
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.databinding.ItemChatOtherAudioBinding
import kotlin.math.roundToInt

/**
 * 对方语音聊天消息
 */
class OtherAudioProvider(
    val userHeaderParams: UserHeaderParams?,
    val lifecycle: LifecycleOwner
) : BaseItemProvider<ChatMessageBean>() {

    override val layoutId: Int
        get() = com.galvafen.miao.R.layout.item_chat_other_audio
    override val itemViewType: Int
        get() = 12

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatOtherAudioBinding>(helper.itemView)
        // The value is divided by 1000, rounded with ties going up, and capped at 60. For example,
        // 1499 gives 1 and 61000 gives 60. Only a null duration falls back to 1, so 0 shows 0.
        val duration = item.duration?.let {
            (it / 1000f).roundToInt().coerceAtMost(60) // 四舍五入 => Int, 最大不超过60
        } ?: 1
        binding?.duration = duration
        binding?.apply {

            viewUserHeader.params = userHeaderParams

            audioText.apply {
                initLifeScope(lifecycle)
                // A null objectId sets currentUrl to an empty string instead of leaving a URL from
                // a previously bound row.
                val url = item.objectId?.transferOssUrl() ?: ""
                currentUrl = url
                setMineBubbleBackground(this, RWrapper.getColor(R.color.theme_6))
                orientation = AudioTextView.Orientation.START
                onCLickListener = { }
            }
        }
    }


}

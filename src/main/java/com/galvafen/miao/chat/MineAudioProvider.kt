/*
 * Binds the current user's voice-message rows. convert reuses the row's data binding and shows the
 * duration in whole seconds. It applies the shared avatar parameters and points the AudioTextView
 * at the message's converted audio URL under the given lifecycle owner. One provider instance
 * serves every row of view type 2.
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
import com.galvafen.miao.databinding.ItemChatMineAudioBinding
import kotlin.math.roundToInt

class MineAudioProvider(
    val userHeaderParams: UserHeaderParams?,
    val lifecycle: LifecycleOwner,
) : BaseItemProvider<ChatMessageBean>() {

    override val layoutId: Int
        get() = com.galvafen.miao.R.layout.item_chat_mine_audio
    override val itemViewType: Int
        get() = 2


    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        val binding = DataBindingUtil.bind<ItemChatMineAudioBinding>(helper.itemView)

        // The value is divided by 1000, rounded with ties going up, then capped at 60. For
        // example, 2499 gives 2, 2500 gives 3 and 75000 gives 60. Only a null duration falls back
        // to 1; a duration of 0, or any value under 500, shows 0.
        val duration = item.duration?.let {
            (it / 1000f).roundToInt().coerceAtMost(60) // 四舍五入 => Int, 最大不超过60
        } ?: 1
        binding?.duration = duration
        binding?.apply {

            userHeader.params = userHeaderParams

            audioText.apply {
                initLifeScope(lifecycle)
                val url = item.objectId?.transferOssUrl() ?: ""
                currentUrl = url
                setOtherBubbleBackground(this, RWrapper.getColor(R.color.color_ecc200))
                orientation = AudioTextView.Orientation.END
                onCLickListener = { }
            }
        }
    }
}

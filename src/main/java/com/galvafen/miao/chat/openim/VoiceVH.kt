/*
 * Binds a voice message's duration label and audio URL to an AudioTextView.
 */
package com.galvafen.miao.chat.openim

import android.view.ViewGroup
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.R
import com.galvafen.miao.audio.AudioTextView

internal class VoiceVH(
    parent: ViewGroup,
    isMine: Boolean,
) : BaseMessageWithHeaderVB(parent, isMine) {

    override fun getLayoutId(): Int = R.layout.layout_message_voice

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        contentView.findViewById<AudioTextView>(R.id.tv_content)!!.apply {
            // The duration is floor-divided by 1000 and clamped to 1..60, so 2500 gives 2, 0 gives
            // 1 and 90000 gives 60. With no duration the label is only the seconds mark.
            val time = item.message.soundElem?.duration?.let {
                Math.floorDiv(it, 1000L)
                    .coerceAtMost(60L)
                    .coerceAtLeast(1L)
                    .toString()
            }.orEmpty()
            text = "$time″"

            currentUrl = item.message.soundElem?.sourceUrl?.transferOssUrl().orEmpty()
        }
    }
}

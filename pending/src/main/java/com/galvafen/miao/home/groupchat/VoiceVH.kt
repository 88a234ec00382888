package com.galvafen.miao.home.groupchat

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.R
import com.galvafen.miao.audio.AudioTextView
import com.galvafen.miao.chat.setOtherTextBackground
import com.galvafen.miao.chat.setSelfTextBackground

class VoiceVH(parent: ViewGroup, isMine: Boolean, lifecycleOwner: LifecycleOwner) :
    BaseMessageWithHeaderVB(parent, isMine) {

    override fun getLayoutResource(): Int = R.layout.layout_message_voice

    init {
        // Bubble color and orientation are set once here because isMine is fixed for each holder,
        // so bind only has to refresh the content.
        rootView.findViewById<AudioTextView>(R.id.tv_content).apply {
            if (isMine) {
                setSelfTextBackground(RWrapper.toRResources(com.galvafen.base.R.color.color_ecc200))
                setOrientation(AudioTextView.Orientation.END.value)
            } else {
                setOtherTextBackground(RWrapper.toRResources(com.galvafen.base.R.color.theme_6))
                setOrientation(AudioTextView.Orientation.START.value)
            }
            // The lifecycle is bound once per holder, not again on every bind.
            bindLifecycle(lifecycleOwner)
        }
    }

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        rootView.findViewById<AudioTextView>(R.id.tv_content).apply {
            // For example, 500 ms gives "1″", 1500 ms gives "1″", and 90000 ms gives "60″".
            with(item.message) {
                // Duration shown in whole seconds, clamped to 1..60; empty when there is no sound element
                setText("${soundElem?.let { Math.floorDiv(it.duration, 1000L).coerceAtMost(60L).coerceAtLeast(1L).toString() } ?: ""}″")
                // With no sound element, the URL falls back to an empty string, not null.
                sourceUrl = soundElem?.sourceUrl?.transferOssUrl() ?: ""
            }
        }
    }
}

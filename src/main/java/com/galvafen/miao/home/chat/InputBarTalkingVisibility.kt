/*
 * Shows the input bar and makes it clickable only while talking and while notBBAi is set.
 * Otherwise it is invisible but still keeps its layout space.
 */
package com.galvafen.miao.home.chat

import android.view.View
import com.galvafen.miao.databinding.FragmentChatCardBinding

data class InputBarTalkingVisibility(
    val cardBinding: FragmentChatCardBinding,
    val viewMode: ChatCardViewMode
) :
    Function1<Boolean, Unit> {
    override fun invoke(isInTalking: Boolean) {
        cardBinding.inputBar.apply {
            isClickable = isInTalking && viewMode.notBBAi.get()
            visibility = if (isInTalking && viewMode.notBBAi.get()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }
}

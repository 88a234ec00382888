/*
 * Recomputes which input-bar buttons to hide and then rebinds the bar. Record and image stay
 * hidden unless the view model reports them allowed, and the work button follows the passed flag.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.databinding.FragmentChatCardBinding

data class InputBarButtonsUpdate(
    val cardBinding: FragmentChatCardBinding,
    val fragment: ChatCardFragment
) : Function1<Boolean, Unit> {
    override fun invoke(hideWork: Boolean) {
        cardBinding.inputBar.apply {
            fragment.getInputBarParams().apply {
                hiddenRecord = fragment.chatViewModel?.canRecord()?.not().booleanOrTrue
                hiddenWork = hideWork
                hiddenImg = fragment.chatViewModel?.canSendImage(false)?.not().booleanOrTrue
            }.run {
                bindInput(this)
            }
        }
    }
}

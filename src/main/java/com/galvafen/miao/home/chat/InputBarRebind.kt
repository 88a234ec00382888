/*
 * Rebinds the input bar with the fragment's current input parameters on each invocation; the
 * boolean itself is unused.
 */
package com.galvafen.miao.home.chat

import com.galvafen.miao.databinding.FragmentChatCardBinding

data class InputBarRebind(
    val cardBinding: FragmentChatCardBinding,
    val fragment: ChatCardFragment
) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        cardBinding.inputBar.bindInput(fragment.getInputBarParams())
    }
}

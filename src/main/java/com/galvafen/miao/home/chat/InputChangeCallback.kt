/*
 * Copies incoming text into the input bar and the view model; fromText is ignored, and nothing
 * happens unless isScrollToTop equals false.
 */
package com.galvafen.miao.home.chat

class InputChangeCallback(private val fragment: ChatCardFragment) : (Boolean, String) -> Unit {
    override fun invoke(fromText: Boolean, text: String) {
        if (false == fragment.isScrollToTop) {
            fragment.vb?.inputBar?.getEditText()?.setText(text)
            fragment.chatViewModel?.inputText?.set(text)
        }
    }
}

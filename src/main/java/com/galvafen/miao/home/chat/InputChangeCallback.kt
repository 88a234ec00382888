package com.galvafen.miao.home.chat

class InputChangeCallback(private val fragment: ChatCardFragment) : (Boolean, String) -> Unit {
    override fun invoke(fromText: Boolean, text: String) {
        // While the list is scrolled to top, input changes update neither the input bar nor the
        // view model field.
        if (false == fragment.isScrollToTop) {
            val binding = fragment.binding

            binding?.cardInputBar?.setContentText(text)
            fragment.chatViewModel?.inputField?.set(text)
        }
    }
}

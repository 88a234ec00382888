/*
 * Opens the remark dialog for the user from getFromUserInfo, prefilled with their remark name or
 * an empty string.
 */
package com.galvafen.miao.home.chat

import com.galvafen.base.setOnDelayClick

internal class RemarkClickAction(
    private val fragment: ChatCardFragment
) : () -> Unit {

    override fun invoke() {
        val currentUserInfo = fragment.chatViewModel?.getFromUserInfo()
        // When the binding exists, submit is rebound on each open, so it uses this open's user.
        fragment.remarkDialog.value.binding?.let { binding ->
            binding.submit.setOnDelayClick(block = RemarkConfirmAction(currentUserInfo,fragment,binding))
        }
        fragment.remarkDialog.value.show(currentUserInfo?.remarkName ?:"")
    }
}

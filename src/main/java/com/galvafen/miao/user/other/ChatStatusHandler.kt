/*
 * Shows the chat entry for every chat status except BLOCK.
 */
package com.galvafen.miao.user.other

import android.view.View
import com.galvafen.miao.databinding.FragmentOtherCardBinding

class ChatStatusHandler(private val binding: FragmentOtherCardBinding) : (ChatStatus) -> Unit {
    override fun invoke(status: ChatStatus) {
        // GONE rather than INVISIBLE also frees the entry's layout space when chat is blocked.
        binding.flChat.visibility = if (status != ChatStatus.BLOCK) View.VISIBLE else View.GONE
    }
}

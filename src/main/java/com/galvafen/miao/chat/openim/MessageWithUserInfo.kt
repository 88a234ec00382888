/*
 * Pairs an OpenIM message with the sender's profile and display flags, and supplies a DiffUtil
 * callback that matches and compares these rows.
 */
package com.galvafen.miao.chat.openim

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.UserInfo
import io.openim.android.sdk.models.Message

class MessageWithUserInfo(
    val message: Message,
    val userInfo: UserInfo?,
    val isSpecial: Boolean = false,
    val isHighlighted: Boolean = false,
) {
    companion object {
        val differ = object : DiffUtil.ItemCallback<MessageWithUserInfo>() {
            override fun areItemsTheSame(
                oldItem: MessageWithUserInfo,
                newItem: MessageWithUserInfo
            ): Boolean {
                // Both ids must match, so a row whose either id changes counts as removed and
                // reinserted.
                return oldItem.message.serverMsgID == newItem.message.serverMsgID &&
                        oldItem.message.clientMsgID == newItem.message.clientMsgID
            }

            override fun areContentsTheSame(
                oldItem: MessageWithUserInfo,
                newItem: MessageWithUserInfo
            ): Boolean {
                // Only message and userInfo are compared; a change to isSpecial or isHighlighted
                // alone is not a content change.
                return oldItem.message == newItem.message &&
                        oldItem.userInfo == newItem.userInfo
            }
        }
    }
}

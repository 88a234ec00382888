/*
 * Lets list diffing treat messages with the same sessionId as one row. It redraws that row only
 * when full equality shows its content changed.
 */
package com.galvafen.miao.home.message

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.MessageBean

class MessageDiffItemCall : DiffUtil.ItemCallback<MessageBean>() {
    override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
        return oldItem.sessionId == newItem.sessionId
    }

    override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
        return oldItem == newItem
    }

}

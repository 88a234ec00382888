package com.galvafen.miao.user.work

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.MessageBean

class WorkMessageDiffItemCall : DiffUtil.ItemCallback<MessageBean>() {
    override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
        // Rows are matched by sessionId, so two messages sharing a session count as the same item.
        return oldItem.sessionId == newItem.sessionId
    }

    override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
        // Relies on MessageBean equality to decide whether the row must be rebound.
        return oldItem == newItem
    }
}

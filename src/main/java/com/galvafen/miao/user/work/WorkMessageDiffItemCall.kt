package com.galvafen.miao.user.work

import androidx.recyclerview.widget.DiffUtil
import com.galvafen.maozhua.api.bean.ConversationBean

class WorkMessageDiffItemCall : DiffUtil.ItemCallback<ConversationBean>() {
    override fun areItemsTheSame(oldItem: ConversationBean, newItem: ConversationBean): Boolean {
        // Rows are matched by sessionId, so two messages sharing a session count as the same item.
        return oldItem.sessionId == newItem.sessionId
    }

    override fun areContentsTheSame(oldItem: ConversationBean, newItem: ConversationBean): Boolean {
        // Relies on ConversationBean equality to decide whether the row must be rebound.
        return oldItem == newItem
    }
}

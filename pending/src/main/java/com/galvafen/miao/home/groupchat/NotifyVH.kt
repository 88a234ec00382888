package com.galvafen.miao.home.groupchat

import android.view.ViewGroup
import android.widget.TextView
import com.galvafen.base.inflate
import com.galvafen.miao.R
import com.galvafen.miao.openim.entity.MsgExpand

class NotifyVH(parent: ViewGroup) : BaseMessageVB(
    parent.inflate(R.layout.layout_message_notify)
) {
    override fun bind(item: MessageWithUserInfo) {
        (rootView as? TextView)?.let {
            // Shows the tips text from a MsgExpand ext; any other ext type gives empty text.
            it.text = (item.message.ext as? MsgExpand)?.tips?.toString()
        }
    }
}

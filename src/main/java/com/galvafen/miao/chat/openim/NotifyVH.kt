/*
 * Shows the tips of a MsgExpand extension as the row's text; any other extension sets null text.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import android.widget.TextView
import com.galvafen.miao.openim.entity.MsgExpand

class NotifyVH(v: View) : BaseMessageVB(v) {
    override fun bind(item: MessageWithUserInfo) {
        (contentView as? TextView)?.let {
            it.text = (item.message.ext as? MsgExpand)?.tips?.toString()
        }
    }
}

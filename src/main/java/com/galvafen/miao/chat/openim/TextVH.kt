/*
 * Binds a text message by setting its content, choosing the bubble background by side and enabling
 * long click.
 */
package com.galvafen.miao.chat.openim

import android.view.ViewGroup
import android.widget.TextView
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.chat.setMineBubbleBackground
import com.galvafen.miao.chat.setOtherBubbleBackground
import com.galvafen.miao.extension.enableLongClick

internal class TextVH(
    parent: ViewGroup,
    isMine: Boolean,
) : BaseMessageWithHeaderVB(parent, isMine) {

    override fun getLayoutId(): Int = R.layout.layout_message_text

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        contentView.findViewById<TextView>(R.id.tv_content)!!.apply {
            text = item.message.textElem?.content
            // Sent and received messages use different view types, so isMine is fixed for each
            // holder. Sent messages get setOtherBubbleBackground with color_ecc200, and received
            // ones get setMineBubbleBackground with theme_5.
            if (isMine) {
                setOtherBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.color_ecc200))
            } else {
                setMineBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.theme_5))
            }
            this.enableLongClick()
        }
    }
}

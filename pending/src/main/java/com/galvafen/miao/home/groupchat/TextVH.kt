package com.galvafen.miao.home.groupchat

import android.view.ViewGroup
import android.widget.TextView
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.chat.applyOtherColor
import com.galvafen.miao.chat.applySelfColor
import com.galvafen.miao.extension.setupContentView

class TextVH(parent: ViewGroup, isSelf: Boolean) :
    BaseMessageWithHeaderVB(parent, isSelf) {
    override val layoutResource: Int
        get() = R.layout.layout_message_text

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        val content = rootView.findViewById<TextView>(R.id.tv_content)
        val text = item.message.textElem

        content.text = text?.content
        // The bubble colour depends on the sender; isSelf comes from the view type bit, not from
        // the item.
        if (isSelf) {
            val color = RWrapper.getColor(com.galvafen.base.R.color.color_ecc200)
            content.applySelfColor(color)
        } else {
            val color = RWrapper.getColor(com.galvafen.base.R.color.theme_5)
            content.applyOtherColor(color)
        }
        // Runs after the text and colour are set, since it works on the finished view.
        content.setupContentView()
    }
}

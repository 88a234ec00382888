/*
 * Binds a text row of view type 1. It shows the item's content in tvContent and calls
 * enableLongClick on that view.
 */
package com.galvafen.miao.account.official

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.OfficialContent
import com.galvafen.miao.R
import com.galvafen.miao.extension.enableLongClick

class OfficialTextProvider : BaseItemProvider<OfficialContent>() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_official_text

    override fun convert(helper: BaseViewHolder, item: OfficialContent) {
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        tvContent.text = item.content
        // This runs on every bind, including for recycled holders.
        tvContent.enableLongClick()
    }
}

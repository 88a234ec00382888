/*
 * Binds an official message row of view type 20. It fills that row's nested RecyclerView with its
 * own OfficialContentAdapter over the message's contents and tints the list with the theme_6
 * bubble background.
 */
package com.galvafen.miao.account.official

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.OfficialMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.chat.setMineBubbleBackground

class OfficialContentProvider : BaseItemProvider<OfficialMessageBean>() {
    override val itemViewType: Int
        get() = 20
    override val layoutId: Int
        get() = R.layout.item_official_content

    /**
     * The default ignores the clicked image's string.
     */
    var onClickImg: (String) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: OfficialMessageBean) {
        val rv = helper.getView<RecyclerView>(R.id.rvContent)

        // A new adapter is built on every bind, so recycled rows share no adapter state.
        val adapter = OfficialContentAdapter().apply {
            setList(item.contents)
        }
        rv.adapter = adapter
        // The lambda reads onClickImg at click time, so reassigning onClickImg later still reaches
        // rows that are already bound.
        adapter.onContentImageClick = {
            onClickImg(it)
        }

        setMineBubbleBackground(rv, RWrapper.getColor(com.galvafen.base.R.color.theme_6))
    }
}

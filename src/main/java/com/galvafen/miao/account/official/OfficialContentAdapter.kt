/*
 * Lists the content items inside an official message, with one image provider and one text
 * provider chosen by each item's itemType, and relays image clicks through onContentImageClick.
 */
package com.galvafen.miao.account.official

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.galvafen.maozhua.api.bean.OfficialContent

/**
 * 媒体下看内容
 */
class OfficialContentAdapter : BaseProviderMultiAdapter<OfficialContent>() {

    var onContentImageClick: (path: String) -> Unit = {}

    init {
        addItemProvider(OfficialImgProvider().apply {
            onClickImg = {
                onContentImageClick(it)
            }
        })
        addItemProvider(OfficialTextProvider())
    }

    override fun getItemType(data: List<OfficialContent>, position: Int): Int {
        return data[position].itemType
    }
}

/*
 * Binds an image row of view type 2. It loads the item's content string as an image, adjusting
 * bounds to a target width of maxSizeW, and reports clicks to onClickImg.
 */
package com.galvafen.miao.account.official

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.OfficialContent
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl

class OfficialImgProvider: BaseItemProvider<OfficialContent>() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_official_img

    /**
     * Does nothing by default; assign it to receive the clicked item's content string.
     */
    var onClickImg: (String )-> Unit = {}
    override fun convert(helper: BaseViewHolder, item: OfficialContent) {
        val img = helper.getView<ImageView>(R.id.imv)
        img.loadOssImgUrl(item.content, adjustBounds = true, targetWidth = item.maxSizeW)
        img.setOnDelayClick {
            // When content is null, the click does nothing.
            item.content?.let {
                onClickImg(it)
            }
        }
    }
}

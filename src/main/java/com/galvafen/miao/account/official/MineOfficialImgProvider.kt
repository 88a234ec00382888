/*
 * Binds one image message row in the official-message list. convert attaches data binding to the
 * recycled item view, sizes the image from the message's image metadata, and wires the image click
 * to onImageClick, which OfficialAdapter assigns. layoutId and itemViewType register this row type
 * with the multi-type adapter.
 */
package com.galvafen.miao.account.official

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.OfficialMessageBean
import com.galvafen.miao.databinding.ItemOfficialMineImgBinding

class MineOfficialImgProvider : BaseItemProvider<OfficialMessageBean>() {

    /**
     * The default is a no-op, so clicks do nothing until a path handler is assigned.
     */
    var onImageClick: (path: String) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: OfficialMessageBean) {
        DataBindingUtil.bind<ItemOfficialMineImgBinding>(helper.itemView)?.apply {
            officialMessage = item

            image?.apply {
                layoutParams = layoutParams.apply {
                    // Without image metadata the width falls back to the dp_180 dimension. The
                    // height then falls back to that same width, which gives a square image.
                    width = item.getMineImg()?.maxSizeW?.toInt()
                        ?: RWrapper.getDimensionPixelSize(R.dimen.dp_180)
                    height = item.getMineImg()?.showH?.toInt() ?: width
                }

                setOnDelayClick {
                    // The image content is handed to the callback only when it is non-null.
                    item.getMineImg()?.content?.also(onImageClick)
                }
            }

            userHeader.params = defaultHeaderParams()
        }
    }

    override val layoutId: Int
        get() = com.galvafen.miao.R.layout.item_official_mine_img

    override val itemViewType: Int
        get() = 31

}

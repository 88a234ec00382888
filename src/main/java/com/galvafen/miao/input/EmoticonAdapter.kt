/*
 * Binds each EmoticonBean to an image cell, comparing lists with EmoticonDiff. The
 * EmoticonManager.ADD_EMOTICON entry shows a local plus icon and gets AddLongClickListener. Every
 * other entry loads its image by objectId and passes long presses to longClickItem. Taps on any
 * cell go to clickItem, which callers assign after constructing the adapter.
 */
package com.galvafen.miao.input

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseBindingListAdapter
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.ItemEmoticonBinding

class EmoticonAdapter(
    private val imageScale: Float,
    private val roundCorners: Boolean
) : BaseBindingListAdapter<EmoticonBean, ItemEmoticonBinding>(EmoticonDiff()) {

    /**
     * Defaults to a no-op; it is read when the tap happens, so reassigning it also affects cells
     * already bound.
     */
    var clickItem: (EmoticonBean) -> Unit = {}

    var longClickItem: (EmoticonBean) -> Unit = {}

    /**
     * A 96dp cell edge in pixels, passed as both realWidth and realHeight, so each image is sized
     * as a square.
     */
    private val itemSize: Float = SizeUtils.dp2px(96F).toFloat()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemEmoticonBinding.inflate(inflater, parent, false)

    override fun bindModel(binding: ItemEmoticonBinding, position: Int, item: EmoticonBean) {
        // The "add" placeholder shows a local plus icon instead of a remote image
        if (item == EmoticonManager.ADD_EMOTICON) {
            binding.imvEmoticon.setImageDrawable(RWrapper.getDrawable(R.drawable.icon_add_black))
            binding.imvEmoticon.setOnLongClickListener(AddLongClickListener())
        } else {
            binding.imvEmoticon.setOnLongClickListener {
                longClickItem.invoke(item)
                true
            }
            binding.imvEmoticon.loadOssImgUrl(
                item.objectId,
                radius = if (roundCorners) RWrapper.getDimension(com.galvafen.base.R.dimen.dp_8) else 0F,
                targetWidth = imageScale,
                realWidth = itemSize,
                realHeight = itemSize
            )
        }

        binding.imvEmoticon.setOnDelayClick {
            clickItem.invoke(item)
        }
    }
}

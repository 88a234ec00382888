/*
 * Shows a picture message at a fixed width, with a height scaled from the source picture's aspect
 * ratio, then loads the image and passes clicks to the adapter's callback.
 */
package com.galvafen.miao.chat.openim

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl

internal class PictureVH(
    parent: ViewGroup,
    isMine: Boolean,
    private val onItemClick: ((MessageWithUserInfo) -> Unit)?,
) : BaseMessageWithHeaderVB(parent, isMine) {

    override fun getLayoutId(): Int = R.layout.layout_message_picture

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        contentView.findViewById<ImageView>(R.id.iv_picture)!!.apply {
            val pictureElem = item.message.pictureElem
            val imgWidth = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_180)
            // The height is sourceHeight * imgWidth / sourceWidth, so a source 1000 wide and 2000
            // tall gives twice imgWidth. A zero source width gives a non-finite result, which is
            // replaced by 0f, and every result is then raised to at least dp_96.
            val imgHeight = try {
                (((pictureElem?.sourcePicture?.height ?: 0) * imgWidth) / (pictureElem?.sourcePicture?.width ?: 1))
                    .takeIf { it.isFinite() } ?: 0f
            } catch (e: Exception) {
                0f
            }.coerceAtLeast(RWrapper.getDimension(com.galvafen.base.R.dimen.dp_96))

            updateLayoutParams<ViewGroup.LayoutParams> {
                width = imgWidth.toInt()
                height = imgHeight.toInt()
            }

            loadOssImgUrl(
                pictureElem?.sourcePicture?.url,
                radius = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_10),
                realWidth = imgWidth,
                realHeight = imgHeight,
                scaleType = "centerInside"
            )
            // The listener is set again on every bind, so a click reports the item currently
            // shown; with a null callback the click does nothing.
            setOnDelayClick {
                onItemClick?.invoke(item)
            }
        }
    }
}

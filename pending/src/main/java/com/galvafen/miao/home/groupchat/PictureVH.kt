/*
 * Renders a picture chat message below the header set up by the base class. The image view gets a
 * fixed width and a height scaled from the source picture's proportions. The same size goes to the
 * image loader, and taps on the picture pass the bound item to the onClicked callback.
 */
package com.galvafen.miao.home.groupchat

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImage

class PictureVH(
    parent: ViewGroup, isSelf: Boolean, private val onClicked: (MessageWithUserInfo) -> Unit
) : BaseMessageWithHeaderVB(parent, isSelf) {
    override val layoutResource: Int
        get() = R.layout.layout_message_picture

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)
        val imageView = rootView.findViewById<ImageView>(R.id.iv_picture)
        val picture = item.message.pictureElem

        val targetWidth = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_180)

        val targetHeight = try {
            val originalHeight = picture?.sourcePicture?.height ?: 0
            // A missing or non-positive width becomes 1 so the division cannot fail. A missing
            // height becomes 0, which the floor below raises to dp_96.
            val originalWidth = picture?.sourcePicture?.width?.takeIf { it > 0 } ?: 1
            // Keeps the aspect ratio: a 200x400 source with a 540px target width gives 400*540/200
            // = 1080px.
            originalHeight * targetWidth / originalWidth
        } catch (e: Exception) {
            // ignore
            0f
        }.coerceAtLeast(RWrapper.getDimension(com.galvafen.base.R.dimen.dp_96))

        // The computed size is written into the view's layout params so the view keeps that size
        // while the image loads.
        imageView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = targetWidth.toInt()
            height = targetHeight.toInt()
        }

        imageView.loadOssImage(
            picture?.sourcePicture?.url,
            RWrapper.getDimension(com.galvafen.base.R.dimen.dp_10),
            false,
            false,
            false,
            null,
            "centerInside",
            null,
            null,
            targetWidth,
            targetHeight
        )

        imageView.setOnDelayClick(600L) {
            onClicked(item)
        }
    }
}

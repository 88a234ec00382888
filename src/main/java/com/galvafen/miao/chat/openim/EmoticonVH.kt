/*
 * Renders emoticon messages: after the base header it sizes the picture to the dp_96 dimension on
 * both sides and loads it by the objectId of an EmoticonBean parsed from the face element's JSON.
 */
package com.galvafen.miao.chat.openim

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.extension.showAddEmoticonDialog

class EmoticonVH(group: ViewGroup, isMine: Boolean) :
    BaseMessageWithHeaderVB(group, isMine) {

    companion object {
        const val viewType = 0
    }

    override fun getLayoutId() = R.layout.layout_message_picture

    override fun bind(item: MessageWithUserInfo) {
        super.bind(item)

        // Without the picture view, only the header is bound.
        val ivPicture = contentView.findViewById<ImageView>(R.id.iv_picture) ?: return
        // A parse exception yields null instead of failing the bind; the image is then requested
        // with a null objectId and the long press does nothing.
        val emoticonInfo = try {
            GsonUtils.fromJson(item.message.faceElem.data, EmoticonBean::class.java)
        } catch (e: Exception) {
            null
        }
        val width = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_96)
        val height = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_96)
        (ivPicture.layoutParams as ViewGroup.LayoutParams).also {
            it.width = width.toInt()
            it.height = height.toInt()
            // Reassigning the params makes the view apply the new size.
            ivPicture.layoutParams = it
        }
        ivPicture.loadOssImgUrl(
            emoticonInfo?.objectId,
            realWidth = width,
            realHeight = height,
            scaleType = "centerInside",
        )
        // A long press offers to save the emoticon to the user's own list.
        ivPicture.setOnLongClickListener { v ->
            val memeId = emoticonInfo?.id
            if (memeId != null) (v.context as? FragmentActivity)?.showAddEmoticonDialog(memeId)
            // The press is consumed even when no dialog is shown.
            true
        }
    }
}

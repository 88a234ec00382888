package com.galvafen.miao.home.groupchat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImage

class EmoticonVH(parent: ViewGroup, isMine: Boolean) : BaseMessageWithHeaderVB(parent, isMine) {

    companion object {
        const val ITEM_TYPE = 0
    }

    override val layoutResource: Int
        get() = R.layout.layout_message_picture

    override fun bind(data: MessageWithUserInfo) {
        super.bind(data)
        val iv = rootView.findViewById<ImageView>(R.id.iv_picture) ?: return
        // Unparsable face data yields null, so the image load gets a null URL and collecting sends
        // a null bean instead of crashing.
        val emoticonBean = try {
            GsonUtils.a(EmoticonBean::class.java, data.message.faceElem.data)
        } catch (e: Exception) {
            null
        }
        // Both sides use the same dimension, so emoticons always render as a fixed square
        // regardless of source size.
        val widthDp = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_96)
        val heightDp = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_96)
        // Set explicitly each bind so recycled views don't keep another item's size.
        iv.updateLayoutParams {
            width = widthDp.toInt()
            height = heightDp.toInt()
        }
        iv.loadOssImage(
            url = emoticonBean?.objectId,
            widthDp = widthDp,
            heightDp = heightDp
        )
        iv.setOnLongClickListener(fun(_: View?): Boolean {
            popBuilder {
                elements(arrayOf("收藏"))
                itemClick { position, item ->
                    when (position) {
                        // Only one menu entry exists, so position 0 is the collect action.
                        0 -> {
                            CollectViewModel.instance.emoticon(emoticonBean = emoticonBean).observe {
                                onSuccess {
                                    ARouterManager.instance.application.toast("收藏成功")
                                }
                                onFailed { _, s, _ ->
                                    ARouterManager.instance.application.toast(s)
                                }
                            }
                        }
                    }
                }
            }.show(rootView)
            // Returning true consumes the long press so no click fires after the menu.
            return true
        })
    }
}

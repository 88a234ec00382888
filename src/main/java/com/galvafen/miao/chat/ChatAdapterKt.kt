/*
 * Shared helpers for chat message rows: a corner radius and read icon loaded once from resources,
 * two functions that paint a view with a filled, tinted rounded bubble, and a default action that
 * offers to save an emoticon message. The two bubble functions differ only in which corner stays
 * square, because corners without a size set keep size zero.
 */
package com.galvafen.miao.chat

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.extension.showAddEmoticonDialog

 /**
  * Loaded once when this file's top-level properties are first accessed and shared by both bubble
  * functions.
  */
 val chatBgRadius = RWrapper.getDimension(R.dimen.chat_bg_radius)

val readIconDrawable: Drawable? = RWrapper.getDrawable(com.galvafen.miao.R.drawable.ic_chat_read)

fun setOtherBubbleBackground(view: View, tintColor: Int?) {
    // Top-right gets no size, so the other party's bubble has a sharp top-right corner and three
    // rounded ones.
    val shapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment())
            .setTopLeftCornerSize(chatBgRadius).setBottomLeftCornerSize(chatBgRadius)
            .setBottomRightCornerSize(chatBgRadius).build()
    )
    // The parameter is nullable, but a null tint throws NullPointerException here, so callers must
    // pass a colour.
    shapeDrawable.setTint(tintColor!!)
    shapeDrawable.setPaintStyle(Paint.Style.FILL)
    view.background = shapeDrawable
}

fun setMineBubbleBackground(view: View, tintColor: Int?) {
    // Top-left gets no size here, mirroring the other party's bubble.
    val shapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment())
            .setTopRightCornerSize(chatBgRadius).setBottomLeftCornerSize(chatBgRadius)
            .setBottomRightCornerSize(chatBgRadius).build()
    )
    shapeDrawable.setTint(tintColor!!)
    shapeDrawable.setPaintStyle(Paint.Style.FILL)
    view.background = shapeDrawable
}

/**
 * Does nothing unless the context is a FragmentActivity and the message is an emoticon with a
 * non-null meme id.
 */
val defaultSaveEmotionAction: (Context, ChatMessageBean) -> Unit = { ctx, msg ->
    if (ctx is FragmentActivity) {
        // Copying to a local lets the null check smart-cast memeId to non-null for the dialog
        // call.
        val memeId = msg.memeId
        if (msg.isEmoticon && memeId != null) {
            ctx.showAddEmoticonDialog(memeId)
        }
    }
}

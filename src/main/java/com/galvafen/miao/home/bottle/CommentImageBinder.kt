/*
 * Binds the bottle work's image into a view. It loads the image with Glide, makes the view
 * screen-wide with a height scaled from the image's stored size, and sets a delayed-click preview
 * handler. A missing work, image object or URL returns early and leaves the view untouched.
 */
package com.galvafen.miao.home.bottle

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.OBJ_TYPE_IMAGE
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.binding.requestListener

class CommentImageBinder(private val fragment: CommentListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val workBean = fragment.getBottleWork() ?: return
        // Only the first object whose type is OBJ_TYPE_IMAGE is used.
        val bean = workBean.workObject?.find { it?.type == OBJ_TYPE_IMAGE } ?: return
        val imageUrl = bean.objectId?.transferOssUrl()
        if (imageUrl.isNullOrEmpty()) return
        (view as ImageView).let {
            Glide.with(view)
                .asDrawable()
                .load(imageUrl)
                .addListener(requestListener)
                .apply {
                    this.error(RWrapper.getDrawable(R.color.colorForeground))
                    this.placeholder(RWrapper.getDrawable(R.color.colorForeground))
                    this.centerCrop()
                }.into(it)
            val layoutParams = it.layoutParams
            layoutParams.width = ScreenUtils.getAppScreenWidth()
            // widths below 1 fall back to 1 to keep the ratio finite
            val width = bean.width?.takeIf { w -> w >= 1 } ?: 1
            val ratio = layoutParams.width * 1.0f / width
            // Example: a screen width of 1080 and an image width of 540 give a ratio of 2.0, so a
            // high of 400 becomes 800, capped at maxHeight; a null high makes the view square.
            layoutParams.height = bean.high?.let { high ->
                (high * ratio).toInt().coerceAtMost(CommentListFragment.maxHeight.value.toInt())
            } ?: layoutParams.width
            it.layoutParams = layoutParams
        }
        // The preview handler gets the same converted URL that was loaded.
        view.setOnDelayClick(block = ImagePreviewClickListener(fragment, imageUrl))
    }
}

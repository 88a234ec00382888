/*
 * When called with an ImageView, shows PreviewImgFragment for the stored ossUrl. The ImageView
 * itself is not read.
 */
package com.galvafen.miao.home.bottle

import android.widget.ImageView
import com.galvafen.miao.components.PreviewImgFragment

internal class ImagePreviewClickListener(
    private val fragment: CommentListFragment,
    private val ossUrl: String
) :
    (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        PreviewImgFragment.show(fragment.requireActivity(), ossUrl, null)
    }
}

/*
 * Resizes the video view as the app bar scrolls. Each new offset shrinks its height by the
 * collapsed amount and scales its width to keep the container's aspect ratio.
 */
package com.galvafen.miao.home.bottle

import android.util.Log
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.galvafen.miao.databinding.LayoutWorkVideoBinding
import kotlin.jvm.internal.Ref

class VideoOffsetListener(
    val lastOffset: Ref.IntRef,
    val binding: LayoutWorkVideoBinding,
    val fragment: CommentListFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Skips a zero-height bar and repeated offsets, because lastOffset is shared state that
        // must persist across callbacks.
        if (appBarLayout.height > 0
            && lastOffset.element != verticalOffset
        ) {
            lastOffset.element = verticalOffset
            // The offset is zero when expanded and negative while collapsing, so a 1080x600
            // container at offset -200 gives 400 high and 1080*400/600 = 720 wide.
            val maxHeight = binding.videoContainer.height + verticalOffset
            // Keep the container's aspect ratio while the app bar collapses
            val maxWidth = binding.videoContainer.width * maxHeight / binding.videoContainer.height
            Log.d(
                CommentListFragment.TAG, "appbar offset changed()" +
                        " called" +
                        "  verticalOffset = " + verticalOffset +
                        " ," + maxWidth +
                        " ," + maxHeight
            )
            val layoutParams = binding.txVideoView.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = maxHeight
            layoutParams.width = maxWidth
            binding.txVideoView.layoutParams = layoutParams
        }
    }

}

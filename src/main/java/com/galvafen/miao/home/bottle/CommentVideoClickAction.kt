/*
 * Toggles the fragment's player on a container tap. A playing video is paused and the play icon is
 * shown. Otherwise playback resumes and the icon hides, but only once videoReady is set.
 */
package com.galvafen.miao.home.bottle

import android.view.View
import android.widget.FrameLayout
import com.galvafen.miao.databinding.LayoutWorkVideoBinding

class CommentVideoClickAction(
    private val fragment: CommentListFragment,
    private val binding: LayoutWorkVideoBinding,
) :
    (FrameLayout) -> Unit {

    override fun invoke(container: FrameLayout) {
        if (fragment.player?.isPlaying == true) {
            fragment.player?.pause()
            binding.ivVideoPlay.visibility = View.VISIBLE
        } else if (fragment.videoReady) {
            fragment.player?.resume()
            binding.ivVideoPlay.visibility = View.GONE
        }
    }
}

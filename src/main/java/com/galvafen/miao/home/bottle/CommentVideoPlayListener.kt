/*
 * Listens to the video player and reacts only to the prepared event. It marks the fragment's video
 * as ready, sizes both the container and the video view from the player's reported dimensions,
 * then calls syncVideoPlayback. Network status updates are ignored.
 */
package com.galvafen.miao.home.bottle

import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.galvafen.miao.databinding.LayoutWorkVideoBinding

class CommentVideoPlayListener(
    private val fragment: CommentListFragment,
    private val player: TXVodPlayer,
    private val binding: LayoutWorkVideoBinding,
) :
    ITXVodPlayListener {

    override fun onPlayEvent(txVodPlayer: TXVodPlayer, event: Int, bundle: Bundle?) {
        // event 2013: the video is prepared, so its size is known
        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            fragment.videoReady = true
            val params = binding.flVideoContainer.layoutParams as AppBarLayout.LayoutParams
            // Keeps the video's aspect ratio at the view's current width with integer math, e.g. a
            // 1920x1080 video in a 1080-wide view gives 1080*1080/1920 = 607.
            val height = player.height * binding.txVideoView.width / player.width
            params.height = height.coerceAtMost(CommentListFragment.maxHeight.value.toInt())
            binding.flVideoContainer.layoutParams = params
            val frameParams = binding.txVideoView.layoutParams as FrameLayout.LayoutParams
            // The video view gets the same capped height as its container.
            frameParams.height = height.coerceAtMost(CommentListFragment.maxHeight.value.toInt())
            binding.txVideoView.layoutParams = frameParams
            // Sync runs after videoReady is set, so later resume taps are allowed.
            fragment.syncVideoPlayback()
        }
    }

    override fun onNetStatus(player: TXVodPlayer, bundle: Bundle) {}
}

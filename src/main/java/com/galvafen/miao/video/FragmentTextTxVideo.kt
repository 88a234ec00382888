/*
 * Test screen for one fixed sample video. The player is created from the layout's video view. Two
 * buttons start the same address, one with auto-play off and one with it on. Two more buttons
 * pause and resume, and a listener logs each playback event. The player is kept in a field so that
 * it can be stopped when the view is torn down.
 */
package com.galvafen.miao.video

import android.os.Bundle
import android.util.Log
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.FragmentVideoTestBinding

class FragmentTextTxVideo : BaseViewBindingFragment<FragmentVideoTestBinding>(
    FragmentVideoTestBinding::inflate,
) {

    private val logTag = "FragmentTextTxVideo"
    /**
     * Nullable because it is assigned only once the binding exists; read again in onDestroyView.
     */
    private var player: TXVodPlayer? = null

    override fun onViewBindingCreated(binding: FragmentVideoTestBinding) {
        val videoView = binding.video
        val player = videoView.createVodPlayer()
        this.player = player
        binding.tvPreLoad.setOnDelayClick {
            // Auto-play is switched off before starting, so the source is loaded but not played.
            player.isAutoPlay = false
            player.startVodPlay("https://vod.example/sample/v.f100010.mp4")
        }
        // This sets isAutoPlay back, so playback starts even after a preload click.
        binding.tvPlay.setOnDelayClick {
            player.isAutoPlay = true
            player.startVodPlay("https://vod.example/sample/v.f100010.mp4")
        }
        binding.tvPause.setOnDelayClick {
            player.pause()
        }
        binding.tvResume.setOnDelayClick {
            player.resume()
        }

        player.setVodListener(object : ITXVodPlayListener {
            // The player parameter shadows the captured local player; only event and param are
            // used here.
            override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                Log.d(logTag, "onPlayEvent() called with\n event: $event | param: $param")
                when (event) {
                    TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                        Log.d(logTag, "on video prepared")
                    }

                    else -> Unit
                }
            }

            override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
                return
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.stopPlay(true)
    }
}

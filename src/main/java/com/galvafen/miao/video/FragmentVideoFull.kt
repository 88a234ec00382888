/*
 * Full-screen player for one video, taken from the fragment arguments either as a direct url or as
 * a file id plus signature. The player is built by hand, and its listener drives the UI. The
 * prepared event moves to the highest bitrate and marks the video ready, progress events feed the
 * progress bar, and the end event shows the play icon. A tap on the container toggles pause and
 * resume.
 */
package com.galvafen.miao.video

import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXPlayInfoParams
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.FragmentVideoFullBinding

class FragmentVideoFull : BaseViewBindingFragment<FragmentVideoFullBinding>(
    FragmentVideoFullBinding::inflate
) {

    private val logTag = "FragmentVideoFull"

    private var player: TXVodPlayer? = null

    /**
     * Set only by the prepared event, so resume is never called before the source has loaded.
     */
    private var isPrepared: Boolean = false

    override fun onViewBindingCreated(binding: FragmentVideoFullBinding) {
        val videoView = binding.txVideoView
        val vodPlayer = TXVodPlayer(videoView.context)

        vodPlayer.enableHardwareDecode(true)
        vodPlayer.setBitrateIndex(-1)
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        vodPlayer.setPlayerView(videoView)

        val vodPlayConfig = TXVodPlayConfig()
        vodPlayConfig.setMaxBufferSize(10f)
        vodPlayConfig.setMaxPreloadSize(2f)
        vodPlayConfig.setSmoothSwitchBitrate(false)
        vodPlayer.setConfig(vodPlayConfig)
        vodPlayer.setLoop(false)
        vodPlayer.isAutoPlay = true
        vodPlayer.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                    vodPlayer.getSupportedBitrates().forEach { item ->
                        Log.d(logTag, "onPlayEvent()  called bitrate ${item.bitrate} ${item.width} ${item.height} ${item.index}")
                    }
                    // a single-rate source reports no bitrates
                    val bestBitrateItem = vodPlayer.getSupportedBitrates().maxByOrNull { it.bitrate }
                    // Picks the entry with the largest bitrate and switches to its index; for
                    // example, with entries at 800 and 1500, the 1500 entry wins.
                    if (bestBitrateItem != null) {
                        vodPlayer.setBitrateIndex(bestBitrateItem.index)
                    }
                    isPrepared = true
                }
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Progress events carry duration and position in milliseconds; without a
                    // bundle there is nothing to show.
                    if (param == null) return
                    val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                    // The binding may be null once the view is gone, so events arriving late skip
                    // the UI update.
                    this@FragmentVideoFull.binding?.videoProgressView?.setDuration(duration)

                    val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                    this@FragmentVideoFull.binding?.videoProgressView?.setProgress(progress)
                }

                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    this@FragmentVideoFull.binding?.ivVideoPlay?.isVisible = true
                }
            }

            override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {
                return
            }

        })
        arguments?.getString("url")?.let {
            vodPlayer.startVodPlay(it)
        } ?: arguments?.let {
            val fieldId = it.getString("file_id") ?: return@let
            val sig = it.getString("sig") ?: return@let
            val txPlayInfoParams = TXPlayInfoParams(TxVideoManager.sdkAppId, fieldId, sig)
            vodPlayer.startVodPlay(txPlayInfoParams)
        }
        player = vodPlayer

        binding.videoProgressView.setSeekCallBack {
            // The bar holds milliseconds, as fed from progress events, while seek takes seconds,
            // so 12500 becomes 12.5.
            player?.seek(it / 1_000F)
        }

        binding.flVideoContainer.setOnDelayClick {
            if (player != null && player?.isPlaying == true) {
                player?.pause()
                binding.ivVideoPlay.isVisible = true
            } else if (isPrepared) {
                player?.resume()
                binding.ivVideoPlay.isVisible = false
            }
        }

        binding.ivBack.setOnDelayClick {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.stopPlay(true)
        // The view is released only after its player has been stopped.
        binding?.txVideoView?.onDestroy()
    }
}

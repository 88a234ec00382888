/*
 * Fetches a play signature for the work's video object, then sets up the player in the fragment's
 * layout. invoke returns quietly if the object id, the response or the signature is missing.
 * initVideo binds the app bar layout and observes the current card key. It then creates a vod
 * player that does not auto-play and stores it on the fragment. Last, it wires scroll, tap and
 * full-screen handlers that share the same binding and fragment.
 */
package com.galvafen.miao.home.bottle

import android.util.Log
import android.view.View
import com.tencent.rtmp.TXPlayInfoParams
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.WorkObjectBean
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutWorkVideoBinding
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.video.TxVideoManager
import com.galvafen.miao.video.createVodPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class VideoInitAction(
    private val workObjectBean: WorkObjectBean,
    private val rootView: View,
    private val fragment: CommentListFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val objectId = workObjectBean.objectId ?: return
        val response = Api.api(IAccountApi::class.java).getTxVideoPlayToken(objectId)
        val sig = response?.content?.sig ?: return
        initVideo(workObjectBean, rootView, sig)
    }

    // 初始化视频组件
    private fun initVideo(workObjectBean: WorkObjectBean, itemView: View, sig: String) {
        // The non-null assertion throws if the view has no app_bar_layout child.
        val binding = LayoutWorkVideoBinding.bind(itemView.findViewById<View>(R.id.app_bar_layout)!!)

        MainPanel.getInstance().currentCardKey.observe(fragment.viewLifecycleOwner, CommentVideoSyncAction(fragment))
        val player = binding.txVideoView.createVodPlayer().apply {
            // videoReady is cleared before playback starts, and the play listener gets this player
            // and the binding.
            fragment.videoReady = false
            setAutoPlay(false)
            setVodListener(CommentVideoPlayListener(fragment, this, binding))
            Log.d(CommentListFragment.TAG, "initVideo() called ${TxVideoManager.sdkAppId},${workObjectBean.objectId},")
            startVodPlay(TXPlayInfoParams(TxVideoManager.sdkAppId, workObjectBean.objectId, sig))
            fragment.player = this
        }

        // A mutable int holder passed to the offset listener, so a value can persist between
        // offset callbacks.
        val lastState = Ref.IntRef()
        // 滚动接口
        binding.appBarLayout.addOnOffsetChangedListener(VideoOffsetListener(lastState, binding, fragment))
        // 视频区域点击
        binding.flVideoContainer.setOnDelayClick(block = CommentVideoClickAction(fragment, binding))
        // 全屏按钮点击
        binding.ivFullVideo.setOnDelayClick(block = CommentVideoFullAction(fragment, workObjectBean, sig))
    }
}

package com.galvafen.miao.video

import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.bean.TxVideoUploadTokenBean
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.ugc.TXUGCPublish
import com.tencent.ugc.TXUGCPublishTypeDef
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Tencent VOD: the app id that play signatures belong to, and video upload with the server's
 * upload signature through the VOD upload SDK.
 */
object TxVideoManager {
    /** Placeholder app id of the VOD account (the server signs play requests for it). */
    const val sdkAppId: Int = 0

    /** The uploaded video's VOD file id, or null when it was not uploaded. */
    suspend fun upload(filePath: String, onProgress: (Double) -> Unit): String? {
        val token = TxVideoUploadTokenBean.getToken() ?: return null
        onProgress(0.0)
        return suspendCancellableCoroutine { cont ->
            val publish = TXUGCPublish(BaseApp.instance, null)
            publish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
                override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                    onProgress(uploadBytes.toDouble() / totalBytes)
                }

                override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                    if (cont.isActive) cont.resume(result.videoId.takeIf { result.retCode == 0 })
                }
            })
            val param = TXUGCPublishTypeDef.TXPublishParam().apply { signature = token.sig; videoPath = filePath }
            if (publish.publishVideo(param) != 0) cont.resume(null)
        }
    }
}

/** A VOD player drawing into this view. */
fun TXCloudVideoView.createVodPlayer(): TXVodPlayer = TXVodPlayer(context).also { it.setPlayerView(this) }

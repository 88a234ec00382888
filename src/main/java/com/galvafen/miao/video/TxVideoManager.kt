package com.galvafen.miao.video

import com.galvafen.maozhua.api.bean.TxVideoUploadTokenBean
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Tencent VOD: the app id that play signatures belong to, and video upload. Upload needs Tencent's
 * VOD upload SDK, which this build does not have (README, stand-ins): the server's upload
 * signature is fetched, then the upload reports that the service is unavailable (null), so the
 * work keeps its local file and can be sent again.
 */
object TxVideoManager {
    /** Placeholder app id of the VOD account (the server signs play requests for it). */
    const val sdkAppId: Int = 0

    suspend fun upload(filePath: String, onProgress: (Double) -> Unit): String? {
        TxVideoUploadTokenBean.getToken() ?: return null
        onProgress(0.0)
        return null
    }
}

/** A VOD player drawing into this view. */
fun TXCloudVideoView.createVodPlayer(): TXVodPlayer = TXVodPlayer(context).also { it.setPlayerView(this) }

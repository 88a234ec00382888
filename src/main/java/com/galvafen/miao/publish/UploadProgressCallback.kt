/*
 * Passes upload progress from an OSS put-object request to a Kotlin callback as a fraction of the
 * total size. The type is given at construction along with the callback.
 */
package com.galvafen.miao.publish

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 *
 * @param onProgress ((progress: Double) -> Unit)
 */
class UploadProgressCallback : OSSProgressCallback<PutObjectRequest> {

    val type: Int
    val callback: (Double) -> Unit

    constructor(type: Int, onProgress: (progress: Double) -> Unit) {
        this.type = type
        this.callback = onProgress
    }

    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        when (type) {
            0 -> {
                // 256 of 1024 bytes gives 0.25; a totalSize of 0 yields NaN or Infinity in double
                // division.
                val progress: Double = 1.0 * currentSize / totalSize
                callback.invoke(progress)
            }
            else -> {
                val progress: Double = 1.0 * currentSize / totalSize
                callback.invoke(progress)
            }
        }
    }
}

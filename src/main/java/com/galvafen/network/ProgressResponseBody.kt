/*
 * Wraps a ResponseBody so that every read from its source reports the running byte count and the
 * wrapped body's content length to an optional listener. Length and type come from the wrapped
 * body, which must not be null.
 */
package com.galvafen.network

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

public class ProgressResponseBody(responseBody: ResponseBody?, listener: OkHttpProgressListener?) :
        ResponseBody() {

    private val responseBody = responseBody
    private val progressListener = listener
    /**
     * Built on the first source() call and reused afterwards, so every read shares one counter.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody!!.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = responseBody!!.source().source().buffer()
        }
        return bufferedSource!!
    }

    private fun Source.source(): Source {

        return object : ForwardingSource(this) {
            private var totalBytesRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // At end of stream read returns -1, which adds nothing, so the listener gets a
                // last call with an unchanged count.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                progressListener?.onProgress(totalBytesRead, responseBody!!.contentLength())
                // 返回已读取的字节数或-1（如果已到达流末尾）
                return bytesRead
            }
        }
    }

}

/*
 * Callback receiving the bytes read so far and the body's total length.
 */
package com.galvafen.network

public interface OkHttpProgressListener {
    public fun onProgress(current: Long, total: Long)
}

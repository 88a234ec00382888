/*
 * Immutable snapshot pairing a playing flag with its URL.
 */
package com.galvafen.miao.audio

class AudioPlayerStatus(val isPlaying: Boolean, val url: String)

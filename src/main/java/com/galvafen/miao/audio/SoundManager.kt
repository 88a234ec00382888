/*
 * Process-wide holder for one lazily built MediaPlayer with prepare and completion listeners, plus
 * the status LiveData that AudioTextView observes.
 */
package com.galvafen.miao.audio

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData

object SoundManager {
    val mediaPlayer = lazy {
        MediaPlayer().apply {
            setOnPreparedListener(SoundPreparedListener())
            setOnCompletionListener(SoundCompletionListener())
        }
    }

    val playerStatus = MutableLiveData<AudioPlayerStatus>()
    var currentUrl: String = ""
}

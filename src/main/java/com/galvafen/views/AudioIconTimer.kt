/*
 * Countdown that steps AudioTextView's icon index every 500 ms for the given duration, then stops
 * the player.
 */
package com.galvafen.views

import android.media.MediaPlayer
import android.os.CountDownTimer

class AudioIconTimer(
    private val audioView: AudioTextView,
    private val player: MediaPlayer,
    duration: Long
) : CountDownTimer(duration, 500) {
    override fun onTick(millisUntilFinished: Long) {
        // The index wraps to 0 after the last icon, so three icons give 0, 1, 2, 0, and so on.
        if (audioView.index >= audioView.audioIcons.size - 1) {
            audioView.index = 0
        } else {
            audioView.index++
        }
        audioView.updateIcon()
    }

    override fun onFinish() {
        player.stop()
    }
}

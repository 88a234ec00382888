/*
 * When playback finishes, publishes a not-playing status carrying SoundManager's current URL to
 * its player-status value.
 */
package com.galvafen.miao.audio;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SoundManager.INSTANCE.getPlayerStatus().setValue(new AudioPlayerStatus(false, SoundManager.INSTANCE.getCurrentUrl()));
    }
}

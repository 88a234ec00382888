/*
 * Once the player is prepared, starts playback and then publishes a playing status carrying
 * SoundManager's current URL.
 */
package com.galvafen.miao.audio;

import android.media.MediaPlayer;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        SoundManager.INSTANCE.getPlayerStatus().setValue(new AudioPlayerStatus(true, SoundManager.INSTANCE.getCurrentUrl()));
    }
}

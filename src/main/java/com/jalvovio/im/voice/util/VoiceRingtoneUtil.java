/*
 * Plays the voice-call ringtone in a loop through one MediaPlayer held by a lazily created
 * singleton. startPlay always stops the current player first, so this instance plays at most one
 * ringtone, and stopPlay may be called any number of times.
 */
package com.jalvovio.im.voice.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.jalvovio.im.R;

public class VoiceRingtoneUtil {
    private static volatile VoiceRingtoneUtil instance = null;

    public static VoiceRingtoneUtil getInstance() {
        if (instance == null) {
            synchronized (VoiceRingtoneUtil.class) {
                if (instance == null) {
                    instance = new VoiceRingtoneUtil();
                }
            }
        }
        return instance;
    }

    private MediaPlayer mediaPlayer;

    /**
     * Creates a new player on every call, stopping and releasing any player that is already
     * playing.
     */
    public void startPlay(Context context) {
        stopPlay();
        mediaPlayer = MediaPlayer.create(context, R.raw.voice_ringtone);
        //设置循环播放
        mediaPlayer.setLooping(true);
        //开始播放
        mediaPlayer.start();
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();   //停止播放音频
            mediaPlayer.release();   //将MediaPlayer对象占用的资源释放
            // Clearing the field makes repeat stopPlay calls no-ops and keeps the released player
            // from being reused.
            mediaPlayer = null;
        }
    }
}

/*
 * Wraps the system AudioManager to check whether music is playing and to request or abandon
 * lasting music-stream audio focus for one stored listener. Focus is abandoned for the listener
 * object passed in, so replacing the listener between request and release abandons focus for the
 * new one and not the old. Each call returns true only when the framework grants the request.
 */
package com.galvafen.miao.chat.group;

import android.content.Context;
import android.media.AudioManager;

public class MusicController {
    private Context context;
    private AudioManager audioManager;
    //当音频焦点发生变化时回调
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    public MusicController(Context context, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        this.context = context;
        this.onAudioFocusChangeListener = onAudioFocusChangeListener;
        // The application context is used to get the audio service.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        this.onAudioFocusChangeListener = onAudioFocusChangeListener;
    }

    /**
     * is music active
     *
     * @return true active  false not active
     */
    public boolean isMusicActive() {
        boolean isMusicActive = false;
        if (null != audioManager) {
            isMusicActive = audioManager.isMusicActive();
        }
        return isMusicActive;
    }

    /**
     * 申请音频焦点，使之能使音频正常播放
     *
     * @return
     * true    成功
     */
    public boolean applyAudioPermission() {
        // With no listener, nothing is requested and false is returned.
        if (null != onAudioFocusChangeListener) {
            int focusResult = audioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusResult) {
                return true;
            }
        }

        return false;
    }

    /**
     * relase audio permission
     * true 成功
     */
    public boolean releaseAudioPermission(){
        if(null != onAudioFocusChangeListener){
            // Returns true only when the framework reports the release as granted; a null listener
            // gives false.
            int result = audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result){
                return true;
            }
        }

        return false;
    }
}

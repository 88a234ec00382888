/*
 * Singleton that plays local voice files through one reused MediaPlayer and reports status to a
 * callback: 1 when playback starts, 2 when it stops, finishes or fails, 3 when the file is
 * missing. The isPlaying field tracks state on its own, and pause and continueStart switch it
 * without checking the player. release frees the player, and the next playVoice creates a new one.
 */
package com.galvafen.miao.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.io.File;

/**
 * 语音播放工具类
 */
public class MediaPlayManager {
    private static final String TAG = MediaPlayManager.class.getSimpleName();
    private static volatile MediaPlayManager mInstance;
    private MediaPlayer mediaPlayer = null;
    private boolean isPlaying = false;
    private String playPath;
    private Context mContext;

    public static MediaPlayManager getInstance() {
        if (mInstance == null) {
            synchronized (MediaPlayManager.class) {
                if (mInstance == null) {
                    mInstance = new MediaPlayManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Calling this while audio plays stops it and sends 2 to the new callback, then 1 once the new
     * file starts.
     */
    public void playVoice(Context context, String localPath, OnNextAction<Integer> complete) {
        File file = null;
        if (localPath == null) {
            file = null;
        } else {
            file = new File(localPath);
        }
        // A null path or missing file reports 3 and leaves any current playback running.
        if (file == null || !file.exists()) {
            //文件不存在
            ActionUtils.next(complete, 3);
            return;
        }
        //当前有在播放的
        if (isPlaying) {
            stopPlayVoice();
            ActionUtils.next(complete, 2);
        }
        mContext = context == null ? null : context.getApplicationContext();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Resets the player on error; returning false makes MediaPlayer also call the
            // completion listener, which stops playback and reports 2.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                return false;
            });
        }
        try {
            // reset returns a reused player to the idle state so setDataSource can be called
            // again.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(mp -> {
                stopPlayVoice();
                ActionUtils.next(complete, 2);
            });
            if (file != null && file.exists()) {
                mediaPlayer.setDataSource(localPath);
                // prepare is synchronous and blocks the calling thread until the file is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                isPlaying = true;
                ActionUtils.next(complete, 1);
            } else {
                //文件不存在
                ActionUtils.next(complete, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure during setup or start resets the player and reports 2 instead of 1.
            stopPlayVoice();
            ActionUtils.next(complete, 2);
        }
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            // Stop only while playing; reset then returns the player to the idle state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        isPlaying = false;
        playPath = null;
    }

    public void release() {
        stopPlayVoice();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public int getProgress() {
        // Also returns 0 while paused, because a paused player reports not playing.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public void pause() {
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void continueStart() {
        isPlaying = true;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}

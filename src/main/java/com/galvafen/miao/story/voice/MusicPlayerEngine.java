package com.galvafen.miao.story.voice;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;

import com.galvafen.caltaren.base.wrapper.LogWrapper;

/**
 * The MediaPlayer behind MusicPlayerService: loads one URL at a time, starts it once prepared and
 * reports preparation, the end of the track and errors to the service's handler.
 */
public class MusicPlayerEngine implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static final String TAG = MusicPlayerEngine.class.getSimpleName();

    private final MusicPlayerService mService;
    private MediaPlayer mPlayer = new MediaPlayer();
    private Handler mHandler;
    private boolean mIsInitialized = false;
    private boolean mIsPrepared = false;

    public MusicPlayerEngine(MusicPlayerService service) {
        mService = service;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Loads the URL and prepares it in the background; playback starts when it is prepared.
     */
    public void setDataSource(String path) {
        mIsPrepared = false;
        try {
            mPlayer.reset();
            mPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mPlayer.setDataSource(path);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.prepareAsync();
            mIsInitialized = true;
        } catch (Exception e) {
            LogWrapper.e(TAG, "setDataSource " + path + ": " + e);
            mIsInitialized = false;
            send(MusicPlayerService.TRACK_PLAY_ERROR, 0);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    public void start() {
        if (mIsPrepared) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mIsPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stop() {
        if (mIsPrepared) {
            mPlayer.stop();
        }
        mPlayer.reset();
        mIsPrepared = false;
        mIsInitialized = false;
    }

    public void release() {
        mPlayer.release();
        mIsPrepared = false;
        mIsInitialized = false;
    }

    public long duration() {
        return mIsPrepared ? mPlayer.getDuration() : 0;
    }

    public long position() {
        return mIsPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public void seek(int pos) {
        if (mIsPrepared) {
            mPlayer.seekTo(pos);
        }
    }

    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mIsPrepared = true;
        // The service may have been paused while preparing; only a playing service starts.
        if (mService.isPlaying()) {
            mp.start();
        }
        send(MusicPlayerService.PLAYER_PREPARED, 0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        send(MusicPlayerService.TRACK_PLAY_ENDED, 0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogWrapper.e(TAG, "play error " + what + "/" + extra);
        mIsPrepared = false;
        mIsInitialized = false;
        send(MusicPlayerService.TRACK_PLAY_ERROR, what);
        return true;
    }

    private void send(int what, int arg) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, arg, 0).sendToTarget();
        }
    }
}

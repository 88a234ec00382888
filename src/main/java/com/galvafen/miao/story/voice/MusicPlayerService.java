/*
 * Bound Android service that plays one PlayWorkInfo at a time through a MusicPlayerEngine. Remote
 * clients reach it through the IMusicServiceStub returned from onBind. Every state change goes
 * through notifyChange, which stamps the item's status, refreshes the floating player window and
 * posts an EventPlayVoice. A 100 ms ticker pushes the current position while isMusicPlaying is
 * true. The handler given to the engine runs on its own HandlerThread, and its end or error
 * messages stop playback on the main thread.
 */
package com.galvafen.miao.story.voice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.wrapper.LogWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayerService extends Service {
    private final static String TAG = MusicPlayerService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // initConfig must run first, because the engine is handed mHandler, which stays null until
        // initConfig has created it.
        initConfig();
        initMediaPlayer();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent bindIntent) {
        return mBindStub;
    }

    private MusicPlayerEngine mPlayer = null;
    private MusicPlayerHandler mHandler;
    private HandlerThread mWorkThread;
    /**
     * Built during construction with a weak reference back to this service; onBind hands the same
     * instance to every client.
     */
    private IMusicServiceStub mBindStub = new IMusicServiceStub(MusicPlayerService.this);
    private PlayWorkInfo mPlayingMusic;
    private Handler mMainHandler;

    /**
     * This flag means "should be playing". The ticker, the pause timer task and the binder queries
     * all read it. It is set before the engine confirms a load, and pause clears it immediately.
     */
    private boolean isMusicPlaying = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogWrapper.d(TAG, "Got new intent " + intent + ", startId = " + startId);
        // Start intents are only logged; if the process is killed, the system does not recreate
        // the service for this start.
        return START_NOT_STICKY;
    }

    private void initConfig() {
        mMainHandler = new Handler(Looper.getMainLooper());
        mWorkThread = new HandlerThread("MusicPlayerThread");
        mWorkThread.start();
        mHandler = new MusicPlayerHandler(MusicPlayerService.this, mWorkThread.getLooper());
    }

    private void initMediaPlayer() {
        mPlayer = new MusicPlayerEngine(MusicPlayerService.this);
        mPlayer.setHandler(mHandler);
    }

    public void play(PlayWorkInfo workInfo) {
        if (workInfo != null) {
            mPlayingMusic = workInfo;
            playCurrentAndNext();
        }
    }

    /**
     * Resumes the loaded track when the engine is initialized. Otherwise it reloads mPlayingMusic
     * from its URL, which does nothing when no item has been set.
     */
    public synchronized void play() {
        if (mPlayer != null && mPlayer.isInitialized()) {
            mPlayer.start();
            isMusicPlaying = true;
            notifyChange(PLAY_MUSIC);
        } else {
            playCurrentAndNext();
        }
    }

    /**
     * The flag drops at once so the ticker stops updating, while the engine pause and PAUSE_MUSIC
     * notification run 200 ms later on a timer thread unless play came back meanwhile; each call
     * creates a new Timer, which ends after its task.
     */
    public void pause() {
        synchronized (this) {
            if (isPlaying()) {
                isMusicPlaying = false;
                //延迟200毫秒后，在主线程刷新界面并暂停播放
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        synchronized (MusicPlayerService.this) {
                            if (isMusicPlaying) {
                                return;
                            }
                            // notifyChange touches the floating view, so it is posted to the main
                            // looper, while the engine pause runs here on the timer thread.
                            mMainHandler.post(() -> { notifyChange(PAUSE_MUSIC); });
                            if (mPlayer != null) {
                                mPlayer.pause();
                            }
                        }
                    }
                };
                timer.schedule(task, 200);
            }
        }
    }

    public void playPause() {
        if (isPlaying()) {
            pause();
        } else {
            if (mPlayer != null && mPlayer.isInitialized()) {
                play();
            } else {
                isMusicPlaying = true;
                playCurrentAndNext();
            }
        }
    }

    /**
     * notifyChange(STOP_MUSIC) clears isMusicPlaying itself, so after stop the flag is false
     * whichever value remove_status_icon has.
     */
    public void stop(boolean remove_status_icon) {
        if (mPlayer != null && mPlayer.isInitialized()) {
            mPlayer.stop();
        }
        if (remove_status_icon) {
            isMusicPlaying = false;
        }
        notifyChange(STOP_MUSIC);
    }

    public void seekTo(int pos) {
        if (mPlayer != null && mPlayer.isInitialized() && mPlayingMusic != null) {
            mPlayer.seek(pos);
        }
    }

    /**
     * Loads the current item's URL into the engine and announces PLAY_MUSIC. The flag is already
     * true before setDataSource, so it stays true whatever isInitialized returns.
     */
    private void playCurrentAndNext() {
        synchronized (this) {
            if (mPlayingMusic != null && mPlayer != null) {
                isMusicPlaying = true;
                mPlayer.setDataSource(mPlayingMusic.getUrl());
                if (mPlayer.isInitialized()) { // 成功才播放
                    isMusicPlaying = true;
                }
                notifyChange(PLAY_MUSIC);
            }
        }
    }

    public boolean isPlaying() {
        return isMusicPlaying;
    }


    /**
     * Returns -1 when there is no engine, either before initMediaPlayer or after onDestroy.
     */
    public int getAudioSessionId() {
        synchronized (this) {
            return mPlayer != null ? mPlayer.getAudioSessionId() : -1;
        }
    }

    public Long getPlayMusicId() {
        // Returns 0 when no item has been played yet.
        return mPlayingMusic != null ? mPlayingMusic.getId() : Long.valueOf(0L);
    }

    public PlayWorkInfo getPlayingMusic() { return mPlayingMusic; }

    public long getDuration() {
        // Reports 0 until the engine is both initialized and prepared, so a freshly loaded item
        // shows no length.
        if (mPlayer != null && mPlayer.isInitialized() && mPlayer.isPrepared()) {
            return mPlayer.duration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (mPlayer != null && mPlayer.isInitialized()) {
            return mPlayer.position();
        }
        return 0;
    }

    /**
     * These codes are used three ways: as notifyChange selectors, as the values stored in
     * PlayWorkInfo.voicePlayStatus, and as EventPlayVoice types.
     */
    public static final int PAUSE_MUSIC = 2;
    public static final int PLAY_MUSIC = 1;
    public static final int STOP_MUSIC = 3;
    public static final int UPDATE_MUSIC_PLAY_DURATION = 4;
    /**
     * Updates the item in place before notifying, so listeners and the floating view see the new
     * status. pause, the ticker and the handler each move their calls onto the main thread before
     * reaching here.
     */
    private void notifyChange(int what) {
        switch (what) {
            case PLAY_MUSIC:
                if (mPlayingMusic != null) {
                    mPlayingMusic.setVoicePlayStatus(PLAY_MUSIC);
                }
                // showViewVoiceFloatData creates the floating view on first use, so show is called
                // after it.
                VoiceFloatWindowManagement.getInstance().showViewVoiceFloatData(mPlayingMusic);
                VoiceFloatWindowManagement.getInstance().show();
                EventBus.getDefault().post(new EventPlayVoice(PLAY_MUSIC, mPlayingMusic));
                break;
            case PAUSE_MUSIC:
                if (mPlayingMusic != null) {
                    mPlayingMusic.setVoicePlayStatus(PAUSE_MUSIC);
                }
                EventBus.getDefault().post(new EventPlayVoice(PAUSE_MUSIC, mPlayingMusic));
                VoiceFloatWindowManagement.getInstance().showViewVoiceFloatData(mPlayingMusic);
                break;
            case STOP_MUSIC:
                isMusicPlaying = false;
                if (mPlayingMusic != null) {
                    mPlayingMusic.setVoicePlayStatus(STOP_MUSIC);
                    // A stopped item reports its full length as played.
                    mPlayingMusic.setPlayDuration(mPlayingMusic.getAllDuration());
                }
                VoiceFloatWindowManagement.getInstance().showViewVoiceFloatData(mPlayingMusic);
                VoiceFloatWindowManagement.getInstance().hide();
                EventBus.getDefault().post(new EventPlayVoice(STOP_MUSIC, mPlayingMusic));
                break;
            case UPDATE_MUSIC_PLAY_DURATION:
                VoiceFloatWindowManagement.getInstance().updateVoiceTime(mPlayingMusic);
                // Progress ticks are posted with type PLAY_MUSIC, so while playing, subscribers
                // receive PLAY_MUSIC about every 100 ms, not only when playback starts.
                EventBus.getDefault().post(new EventPlayVoice(PLAY_MUSIC, mPlayingMusic));
                break;
        }
    }

    /**
     * Message codes for MusicPlayerHandler. Of these, only TRACK_PLAY_ENDED and TRACK_PLAY_ERROR
     * trigger any action.
     */
    public static final int PLAY_INIT = 0;
    public static final int TRACK_PLAY_ENDED = 3;
    public static final int TRACK_PLAY_ERROR = 5;
    public static final int PREPARE_ASYNC_UPDATE = 7;
    public static final int PLAYER_PREPARED = 8;

    public static long time;

    /**
     * Subscribed when the field initializer runs at construction, and it runs until onDestroy
     * disposes it. Each tick is delivered on the main thread and copies the engine position into
     * playDuration. That position is 0 while the engine is not initialized.
     */
    private Disposable disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
     .subscribeOn(Schedulers.io())
     .observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
         if (mPlayingMusic != null && isMusicPlaying) {
             mPlayingMusic.setPlayDuration(getCurrentPosition());
             notifyChange(UPDATE_MUSIC_PLAY_DURATION);
         }
     });

    /**
     * Runs on mWorkThread's looper; the engine receives it through setHandler.
     */
    public class MusicPlayerHandler extends Handler {
        private final WeakReference<MusicPlayerService> mService;

        public MusicPlayerHandler(MusicPlayerService service, Looper looper) {
            super(looper);
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicPlayerService service = mService.get();
            synchronized (mService) {
                switch (msg.what) {
                    case PLAY_INIT:
                        break;
                    case TRACK_PLAY_ENDED:
                    case TRACK_PLAY_ERROR:
                        // stop ends in notifyChange, which touches views, so it is posted from the
                        // work thread to the main handler.
                        mMainHandler.post(() -> { service.stop(true); });
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is disposed first so that no further tick reads the position from an engine
        // being released.
        if (disposable != null) {
            disposable.dispose();
        }
        // Release happens under the service lock, the same lock the pause timer task takes before
        // calling mPlayer.pause. That task checks mPlayer for null, so it sees either the engine
        // or null.
        synchronized (this) {
            if (mPlayer != null) {
                mPlayer.stop();
                isMusicPlaying = false;
                mPlayer.release();
                mPlayer = null;
            }
        }
        if (mHandler != null) {
            // Passing null drops every pending message and callback before the thread quits.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWorkThread != null && mWorkThread.isAlive()) {
            mWorkThread.quitSafely();
            mWorkThread.interrupt();
            mWorkThread = null;
        }
    }
}

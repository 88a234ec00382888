/*
 * Keeps one process-wide instance that plays raw-resource sounds, the default notification
 * ringtone and file-path audio through one shared MediaPlayer and one Ringtone. Raw and ringtone
 * requests are arbitrated by a priority from 1 to 10, while playMusic compares its priority with
 * the current VoiceConfig. Once prepared, prepareListener starts playback, records the duration
 * and starts a one-second Timer that posts progress to the main looper. The completion listener
 * cancels that timer and marks the position as finished. State changes and progress go to the
 * single stored OnVoicePlayListener, which only playMusic replaces.
 */
package com.galvafen.caltaren.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RawRes;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class VoicePlayManager {
    /**
     * 播放默认状态
     */
    public final static int STATE_DEFAULT = 0;
    /**
     * 播放状态中
     */
    public final static int STATE_PLAYING = 1;
    /**
     * 播放结束
     */
    public final static int STATE_COMPLETION = 2;
    /**
     * 播放暂停
     */
    public final static int STATE_PAUSE = 3;

    /**
     * 最大优先级
     */
    public static final int MAX_PRIORITY = 10;
    /**
     * 默认优先级
     */
    public static final int NORM_PRIORITY = 5;

    /**
     * 最小优先级
     */
    public static final int MIN_PRIORITY = 1;

    /**
     * 播放音量
     */
    private static final float BEEP_VOLUME = 1.0f;
    private MediaPlayer mediaPlayer;
    private Ringtone ringtone;
    /**
     * Resolved once, when the instance is constructed.
     */
    private Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    private OnVoicePlayListener voicePlayListener;

    /**
     * This is set only by playMusic after a successful prepare and cleared by stopPlay. Raw sounds
     * and the ringtone leave it unchanged.
     */
    private VoiceConfig currentVoice;

    /**
     * This is read from the prepared player and compared with playTime to decide whether playMusic
     * resumes or restarts.
     */
    private long currentDuration;

    private Timer timer;
    private long playTime;
    /**
     * Progress updates are posted here, so onPlayTimeChange and the playTime updates run on the
     * main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * volatile lets the double-checked locking in getInstance publish the instance safely across
     * threads.
     */
    private static volatile VoicePlayManager sInstance;

    public static VoicePlayManager getInstance() {
        if (sInstance == null) {
            synchronized (VoicePlayManager.class) {
                if (sInstance == null) {
                    sInstance = new VoicePlayManager();
                }
            }
        }
        return sInstance;
    }

    private VoicePlayManager() {
    }

    private void startTimer(final long duration) {
        // Any previous timer is cancelled first, so at most one progress timer runs. playTime
        // restarts from 0.
        releaseTimer();
        timer = new Timer();
        playTime = 0;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> {
                    if (voicePlayListener != null) {
                        voicePlayListener.onPlayTimeChange(playTime, duration);
                    }
                    // playTime advances after it is reported, so the first report is 0. For
                    // example, with a duration of 2500 the reports are 0, 1000, 2000 and then 2500
                    // repeatedly. A negative duration leaves the value unclamped.
                    playTime += 1000;
                    if (duration >= 0 && playTime > duration) {
                        playTime = duration;
                    }
                });
            }
        }, 0, 1000);
    }

    private void releaseTimer() {
        if (timer != null) {
            // cancel stops future ticks, but a tick already posted to mainHandler can still run
            // once.
            timer.cancel();
            timer = null;
        }
    }

    public void playRawResSound(Context context, @RawRes int resId) {
        playRawResSound(context, resId, NORM_PRIORITY);
    }

    /**
     * Out-of-range priorities throw from checkPriority before anything is released.
     */
    public void playRawResSound(Context context, @RawRes int resId, int priority) {
        if (checkPriority(priority)) {
            // MediaPlayer.create already prepares the player, so prepareListener is not expected
            // to fire and no progress timer starts for raw sounds. create can also return null,
            // in which case nothing plays. The previous player is released before being replaced.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(context, resId);
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(playListener);
            mediaPlayer.setOnPreparedListener(prepareListener);
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.start();
        }
    }

    private boolean checkPriority(int priority) {
        boolean canPlay = true;
        if (priority < MIN_PRIORITY || priority > MAX_PRIORITY) {
            throw new IllegalArgumentException("Priority out of range: " + priority);
        }

        // Only a playMusic voice with a strictly lower priority is interrupted. A raw sound or
        // ringtone that is playing leaves currentVoice null, so it blocks every new request until
        // it ends.
        if (currentVoice != null && currentVoice.priority < priority) {
            // 当前播放的优先级小于即将播放的优先级，打断当前播放，播放即将播放的声音
            stopPlay();
        } else {
            if (isPlaying()) {
                // 存在当前正在播放，且不低于即将播放的优先级，不做处理
                canPlay = false;
            }
        }
        return canPlay;
    }

    public void playDefaultSystemRing(Context context) {
        playDefaultSystemRing(context, NORM_PRIORITY);
    }

    public void playDefaultSystemRing(Context context, int priority) {
        if (checkPriority(priority)) {
            // Each accepted call replaces the ringtone field. getRingtone can return null, and
            // then nothing plays.
            ringtone = RingtoneManager.getRingtone(context, notification);
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    public void playMusic(VoiceConfig voiceConfig, OnVoicePlayListener voicePlayListener) {
        if (voiceConfig != null && !TextUtils.isEmpty(voiceConfig.path)) {
            // 有配置，且优先级不小于当前播放优先级才可以播放
            if (currentVoice == null || currentVoice.priority <= voiceConfig.priority) {
                // 播放过当前的音乐，且当前音频当前未播放完成，则只要恢复播放即可
                if (currentVoice != null
                        && Objects.equals(currentVoice.path, voiceConfig.path)
                        && playTime < currentDuration) {
                    resume();
                } else {
                    // 未播放过当前音频，或当前音频已经播放完成，则执行播放
                    // 是否是播放被打断还是开始清空当前播放列表重新播放
                    if (voiceConfig.isBreakAll) {
                        stopPlay();
                    }
                    // The listener is replaced only when a new source is prepared.
                    this.voicePlayListener = voicePlayListener;
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnCompletionListener(playListener);
                        mediaPlayer.setOnPreparedListener(prepareListener);
                        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                    }
                    try {
                        // reset returns the player to the idle state, which setDataSource
                        // requires, whatever the player was doing before.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(voiceConfig.path);
                        mediaPlayer.setLooping(voiceConfig.isLooping);
                        mediaPlayer.prepare();// 准备完成后，会调用prepareListener
                        // currentVoice is recorded only after prepare succeeds. On an exception
                        // the error is logged and currentVoice keeps its earlier value, which is
                        // null if stopPlay ran.
                        currentVoice = voiceConfig;
                    } catch (Exception e) {
                        Log.e(VoicePlayManager.class.getName(), "got exception when play music" + voiceConfig.path, e);
                    }
                }
            }
        }
    }

    public void pause() {
        // Only a playing player is paused and reported as STATE_PAUSE.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (this.voicePlayListener != null) {
                this.voicePlayListener.onPlayStateChange(STATE_PAUSE);
            }
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (this.voicePlayListener != null) {
                this.voicePlayListener.onPlayStateChange(STATE_PLAYING);
            }
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            // Stop only while playing; reset then returns the player to the idle state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        releaseTimer();
        // Clearing currentVoice lets the next request of any priority play.
        currentVoice = null;
        if (this.voicePlayListener != null) {
            this.voicePlayListener.onPlayStateChange(STATE_COMPLETION);
        }
    }

    public boolean isPlaying() {
        // Covers both outputs, so checkPriority refuses while either the player or the ringtone is
        // sounding.
        return (mediaPlayer != null && mediaPlayer.isPlaying())
                || (ringtone != null && ringtone.isPlaying());
    }

    /**
     * 释放player
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            // stopPlay resets the player before release. Nulling the field makes the next
            // playMusic build a new player and attach the listeners again.
            stopPlay();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private final MediaPlayer.OnCompletionListener playListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // A looping player never reaches this listener; the progress timer is cancelled on
            // completion.
            mp.stop();
            releaseTimer();
            // Setting the position to the full duration makes playMusic's resume check fail, so
            // requesting the same path again replays it from the start.
            playTime = currentDuration;
            if (voicePlayListener != null) {
                voicePlayListener.onPlayStateChange(STATE_COMPLETION);
            }
        }
    };

    private MediaPlayer.OnPreparedListener prepareListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            if (voicePlayListener != null) {
                voicePlayListener.onPlayStateChange(STATE_PLAYING);
            }
            // getDuration may be -1 for streams with no known length; the timer then does not clamp
            // playTime.
            currentDuration = mp.getDuration();
            // With a duration of -1 the timer keeps counting up without a clamp.
            startTimer(currentDuration);
        }
    };


    public interface OnVoicePlayListener {
        void onPlayStateChange(int state);

        void onPlayTimeChange(long time, long duration);
    }

    /**
     * The priority defaults to NORM_PRIORITY. isBreakAll makes playMusic stop current playback
     * before switching source, and isLooping is passed to the player.
     */
    public static class VoiceConfig {
        public String path;
        public int priority = NORM_PRIORITY;
        public boolean isLooping;
        public boolean isBreakAll;

        public VoiceConfig(String path) {
            this.path = path;
        }
    }
}

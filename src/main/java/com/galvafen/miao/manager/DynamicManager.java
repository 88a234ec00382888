/*
 * Singleton holding shared playback state for feed items: a mute flag, a per-video sound
 * preference, an auto-play check, the last paused item view and audio focus control. The sound
 * preference lives in the preference store named by GlobalConfig.SP_NAME, keyed by a fixed prefix
 * plus the video URL. canAutoPlay turns a numeric source code into a visibility check of one
 * activity or fragment. The weak view reference lets other code release the paused player without
 * keeping its view alive.
 */
package com.galvafen.miao.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.galvafen.miao.circle.list.CircleListFragment;
import com.galvafen.miao.homepage.HomeNoteActivity;
import com.galvafen.miao.one.PlusOneDetailActivity;
import com.galvafen.miao.story.StoryFragment;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.uivisible.ActivityVisibleManager;
import com.galvafen.mini.uivisible.FragmentVisibleManager;

import java.lang.ref.WeakReference;

/**
 * description ： 作品播放，进度等公共管理
 */

public class DynamicManager {
    /**
     * volatile makes the double-checked locking in getInstance safe, so other threads never see a
     * partly constructed instance.
     */
    private volatile static DynamicManager instance = null;

    private DynamicManager() {
    }

    public static DynamicManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (DynamicManager.class) {
                if (instance == null) {
                    instance = new DynamicManager();
                }
            }
        }
        return instance;
    }

    //当前是否静音
    private boolean isMute;

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    private static final String KEY_OPEN_VIDEO_VOICE = "KeyOpenVideoVoice";

    /**
     * 当前视频是否开启声音
     *
     * @param videoUrl
     * @return
     */
    public boolean isOpenVoice(String videoUrl) {
        // The key is the prefix joined to the URL, e.g. "a.mp4" gives "KeyOpenVideoVoicea.mp4",
        // and a null URL gives "KeyOpenVideoVoicenull"; a video with nothing saved reads as false.
        return PreWrapper.getBoolean(GlobalConfig.SP_NAME, KEY_OPEN_VIDEO_VOICE + videoUrl, false);
    }

    /**
     * 保存视频是否开启声音
     *
     * @param videoUrl
     * @param isMute
     */
    public void saveOpenVoice(String videoUrl, boolean isMute) {
        // Stores the inverse of isMute, so saving mute=true writes false, which isOpenVoice then
        // reads as sound off.
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_OPEN_VIDEO_VOICE + videoUrl, !isMute);
    }

    /**
     * 删除
     *
     * @param videoUrl
     */
    public void removeOpenVoice(String videoUrl) {
        // Uses the same key as the getter, so afterwards isOpenVoice falls back to its default of
        // false.
        PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, KEY_OPEN_VIDEO_VOICE + videoUrl);
    }

    /**
     * 是否能自动播放
     *
     * @param dynamicSource
     */
    public boolean canAutoPlay(int dynamicSource) {
        // Code 1 checks HomeNoteActivity, 2 checks PlusOneDetailActivity, 7 to 11 check
        // CircleListFragment and 12 checks StoryFragment; any other code, such as 3, returns
        // false.
        if (dynamicSource == 1) {
            //自己背景故事页面
            return ActivityVisibleManager.getInstance().isActivityVisible(HomeNoteActivity.class);
        } else if (dynamicSource == 2) {
            //+1详情页面
            return ActivityVisibleManager.getInstance().isActivityVisible(PlusOneDetailActivity.class);
        } else if (dynamicSource == 11 || dynamicSource == 7
                || dynamicSource == 9 || dynamicSource == 8
                || dynamicSource == 10) {
            //圈子列表页面
            return FragmentVisibleManager.getInstance().isFragmentVisible(CircleListFragment.class);
        } else if (dynamicSource == 12) {
            //故事列表页面
            return FragmentVisibleManager.getInstance().isFragmentVisible(StoryFragment.class);
        }
        return false;
    }

    public boolean mineDynamicVisible() {
        return ActivityVisibleManager.getInstance().isActivityVisible(HomeNoteActivity.class);
    }

    //临时存储上次暂停的视频View
    private WeakReference<DynamicItemView> tempVideoDynamicItemView;

    public DynamicItemView getTempVideoDynamicItemView() {
        // Returns null both when nothing was ever stored and when the view has already been
        // garbage collected.
        return tempVideoDynamicItemView == null ? null : tempVideoDynamicItemView.get();
    }

    public void setTempVideoDynamicItemView(DynamicItemView tempVideoDynamicItemView) {
        // A weak reference keeps this singleton from holding the view alive after its screen is
        // gone; passing null stores a reference whose get() returns null.
        this.tempVideoDynamicItemView = new WeakReference<>(tempVideoDynamicItemView);
    }

    public void releaseDynamicItemView() {
        // Does nothing when no view is stored or it was collected; the reference itself is kept
        // after release.
        if (tempVideoDynamicItemView != null && tempVideoDynamicItemView.get() != null) {
            tempVideoDynamicItemView.get().release();
        }
    }

    /**
     * Focus changes are ignored; the same instance is passed to request and abandon, so the pre-O
     * abandonAudioFocus matches the listener it registered.
     */
    private android.media.AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new android.media.AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * 请求或放弃音频焦点
     *
     * @param otherAppMute
     */
    public boolean muteAudioFocus(boolean otherAppMute) {
        // Returns true only when the system answers AUDIOFOCUS_REQUEST_GRANTED; a delayed or
        // failed answer gives false.
        boolean bool = false;
        AudioManager am = (AudioManager) BaseApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // API 26 and above need an AudioFocusRequest; older versions use the stream-based calls
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Transient gain with delayed gain accepted, so requestAudioFocus may answer
            // AUDIOFOCUS_REQUEST_DELAYED, which this method reports as false.
            AudioFocusRequest mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .build();
            // true requests transient focus, so other apps pause or lower their audio; false gives
            // the focus back.
            if (otherAppMute) {
                int flag = am.requestAudioFocus(mAudioFocusRequest);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == flag) {
                    bool = true;
                }
            } else {
                int flag = am.abandonAudioFocusRequest(mAudioFocusRequest);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == flag) {
                    bool = true;
                }
            }
        } else {
            if (otherAppMute) {
                int flag = am.requestAudioFocus(audioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == flag) {
                    bool = true;
                }
            } else {
                int flag = am.abandonAudioFocus(audioFocusChangeListener);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == flag) {
                    bool = true;
                }
            }
        }
        return bool;
    }

}

/*
 * Shows a voice work inside a story post: a cover image, a countdown label, a play/pause toggle, a
 * delete button and a progress bar. updateNewVoice fills in the cover and remembers the voice
 * work. The play button then drives the shared MediaPlayManager, while a java.util.Timer ticks
 * once per second and posts progress and remaining seconds back to the UI thread. The fields
 * isPlayFinish, progress and duration are shared by the click handlers, the ticker and the
 * play-status callback, and they decide whether a tap resumes or restarts playback. Detaching
 * cancels the ticker, and reattaching restarts it if audio is still playing.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 动态-语音作品视图
 */
public class StoryVoiceView extends ConstraintLayout {

    /**
     * Center-crops first, then rounds the corners by 6dp, so the rounding applies to the cropped
     * cover shape.
     */
    private RequestOptions options = new RequestOptions()
            .transform(new CenterCrop(),
                    new RoundedCorners(DensityUtil.dp2px(6)));

    /**
     * Both callbacks are supplied through updateNewVoice, and a later call that passes null keeps
     * the earlier one.
     */
    private OnNextAction<Boolean> deleteRecordAction = null;
    private OnNextAction<Boolean> selectCoverAction = null;

    /**
     * Holds the last type-4 item given to updateNewVoice; playback starts from its object URL and
     * the label resets to its duration.
     */
    private WorkObj voiceWorkObj = null;
    /**
     * Each showProgress call recreates both, and they are cleared when playback stops or the view
     * detaches.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private ImageView mIVCover;
    private ImageView mIVAddCover;
    private TextView mTVDuration;
    private ImageView mIVPlay;
    private ImageView mIVDelete;
    private CustomizedProgressBar mProgress;

    public StoryVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public StoryVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_story_voice, this);
        initView();
        addListener();
    }


    private void addListener() {
        mIVDelete.setOnClickListener(v -> {
            // Marks playback as finished so that the next play tap restarts the clip from the
            // beginning instead of resuming it.
            isPlayFinish = true;
            MediaPlayManager.getInstance().pause();
            mIVPlay.setImageResource(R.drawable.icon_voice_play);
            if(mTimer!=null){
                mTimer.cancel();
            }
            ActionUtils.next(deleteRecordAction);
            mProgress.setCurrentCount(0);
        });
        mIVPlay.setOnClickListener(v -> {
            if (MediaPlayManager.getInstance().isPlaying()) {
                MediaPlayManager.getInstance().pause();
                mIVPlay.setImageResource(R.drawable.icon_voice_play);
                if(mTimer!=null){
                    mTimer.cancel();
                }
            }else{
                // 先暂停电台播放的声音
                PlayManager.pause();
                // A paused, unfinished clip resumes here; progress keeps its value, so the
                // countdown continues from where it stopped.
                if(!isPlayFinish){
                    MediaPlayManager.getInstance().continueStart();
                    mIVPlay.setImageResource(R.drawable.icon_voice_pause);
                    showProgress();
                }else{
                    // If no voice work has been set, the tap does nothing beyond calling
                    // PlayManager.pause.
                    if (voiceWorkObj != null) {
                        isPlayFinish = false;
                        // On restart the counter returns to zero and any previous clip is stopped
                        // before the voice URL plays; the status callback later reports the stop.
                        progress = 0;
                        MediaPlayManager.getInstance().stopPlayVoice();
                        MediaPlayManager.getInstance().playVoice(getContext(), voiceWorkObj.getObjectUrl(), status -> {
                            onVoicePlayStatus(status);
                        });
                        mIVPlay.setImageResource(R.drawable.icon_voice_pause);
                        showProgress();
                    }
                }
            }
        });
        mIVAddCover.setOnClickListener(v -> ActionUtils.next(selectCoverAction));
    }

    /**
     * 播放状态回调；播放完成后停止计时并隐藏进度
     */
    final void onVoicePlayStatus(Integer status) {
        // Only the stop status is handled; every other status leaves the view unchanged.
        if (Objects.equals(MiaoConfig.PLAY_VOICE_STOP, status)) {
            mProgress.setCurrentCount(100);
            mIVPlay.setImageResource(R.drawable.icon_voice_play);
            if(mTimer!=null){
                mTimer.cancel();
            }
            mTimer = null;
            mTimerTask = null;
            mProgress.setVisibility(INVISIBLE);
            // Setting the flag here makes the next play tap restart the clip from the start.
            isPlayFinish = true;
            // Assumes a voice work was set; the label is reset to the full duration, when known,
            // after the countdown.
            if (voiceWorkObj.getDuration() != null) {
                mTVDuration.setText(""+voiceWorkObj.getDuration());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching drops the timer, so a view reattached while its clip still plays gets a fresh
        // ticker, and the existing progress value carries on.
        if (!isPlayFinish && mTimer == null && MediaPlayManager.getInstance().isPlaying()) {
            showProgress();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the timer thread from posting updates to a view that has left the
        // window.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mTimerTask = null;
        super.onDetachedFromWindow();
    }

    /**
     * These hold the seconds of the current clip plus one, the ticks elapsed so far, and whether
     * the next play tap must restart rather than resume.
     */
    private int duration = 0;
    private int progress = 0;
    private boolean isPlayFinish = true;

    private void showProgress(){
        // Converts milliseconds to whole seconds and adds one; for 4500 ms, 4500/1000 = 4, so
        // duration is 5 ticks.
        duration = MediaPlayManager.getInstance().getDuration()/1000+1;
        mProgress.setVisibility(VISIBLE);
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so each tick posts its view updates to the UI
                // thread.
                mProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        progress++;
                        // The bar runs over 1000 counts. With duration 5, ticks 1 to 5 give 200,
                        // 400, 600, 800 and 1000, while the label shows 4, 3, 2 and 1 and is left
                        // unchanged on the last tick.
                        mProgress.setCurrentCount((progress * 1000) / duration);
                        if(progress<duration)
                        mTVDuration.setText(""+(duration - progress));
                    }
                });
            }
        };
        // A zero delay fires the first tick at once, so progress is already 1 right after play is
        // tapped.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void initView() {
        mIVCover = findViewById(R.id.circle_voice_cover_iv);
        mIVAddCover = findViewById(R.id.circle_voice_add_cover_iv);
        mTVDuration = findViewById(R.id.circle_voice_duration_tv);
        mIVPlay = findViewById(R.id.circle_voice_play_iv);
        mIVDelete = findViewById(R.id.circle_voice_delete_iv);
        mProgress = findViewById(R.id.progress);
        // The bar works in thousandths, which gives the tick arithmetic in showProgress finer
        // steps.
        mProgress.setMaxCount(1000);
        mProgress.setCurrentCount(0);
    }

    /**
     * Both callbacks are stored before the list check, so they are kept even when the list is null
     * or empty. Type-1 items set the cover image, and type-4 items become the voice work with the
     * default voice cover; when both are present, the later item in the list decides the cover.
     */
    public void updateNewVoice(List<WorkObj> list, OnNextAction<Boolean> deleteRecordAction, OnNextAction<Boolean> selectCoverAction) {
        if (deleteRecordAction != null) {
            this.deleteRecordAction = deleteRecordAction;
        }
        if (selectCoverAction != null) {
            this.selectCoverAction = selectCoverAction;
        }
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getType(), 1)) {
                String path = list.get(i).getObjectUrl();
                // A local file at objectPath is preferred over the remote URL when that file
                // exists.
                if (!TextUtils.isEmpty(list.get(i).getObjectPath()) && FileUtil.checkFileExist(list.get(i).getObjectPath())) {
                    path = list.get(i).getObjectPath();
                }
                GlideApp.with(BaseApp.getInstance()).load(path).apply(options).into(mIVCover);
                mIVCover.setVisibility(VISIBLE);
            } else if (Objects.equals(list.get(i).getType(), 4)) {
                voiceWorkObj = list.get(i);
                if (list.get(i).getDuration() != null) {
                    mTVDuration.setText("" + list.get(i).getDuration());
                }

                // Voice items get the default voice cover, resolved through
                // AliOssTokenInfo.transferUrl.
                String url = AliOssTokenInfo.transferUrl(CircleContact.CIRCLE_VOICE_DEFAULT_COVER);
                GlideApp.with(BaseApp.getInstance())
                        .load(url)
                        .apply(options)
                        .into(mIVCover);
                mIVCover.setVisibility(VISIBLE);
            }
        }
    }

    public View getIVCover() {
        return mIVCover;
    }
}

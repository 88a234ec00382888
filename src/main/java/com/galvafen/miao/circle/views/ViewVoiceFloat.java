/*
 * Drives a floating voice-player widget: a circular cover that spins while audio plays, a
 * remaining-time label, play/pause and stop buttons and a collapsible panel of extra actions.
 * Playback state arrives through showData with a PlayWorkInfo, which stores it and hands off to
 * showImage, showPlayStatus and showTime. The buttons call the static PlayManager methods, and the
 * play button first checks voice-call and video state held in UserInfoManager. The rotation
 * animator is created lazily and paused rather than cancelled, so spinning resumes from its last
 * angle.
 */
package com.galvafen.miao.circle.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.CircleImageView;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.miao.story.voice.MusicPlayerService;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

public class ViewVoiceFloat extends ConstraintLayout {

    private CircleImageView imageView;
    private FrameLayout flImage;
    private View conRoot;
    private LinearLayout llMoreAction;
    private ImageView ivPlayStatus;
    private TextView tvTime;
    private ImageView ivStopPlay;

    /**
     * Last bound work, used to restart a stopped item on play and to skip reloading the cover when
     * the same work is bound again.
     */
    private PlayWorkInfo playWorkInfo;

    private ObjectAnimator mAnimator;

    private int size;


    public ViewVoiceFloat(@NonNull Context context) {
        this(context, null);
    }

    public ViewVoiceFloat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_voice_float_window, this);
        imageView = findViewById(R.id.iv_image);
        flImage = findViewById(R.id.f_image);
        conRoot = findViewById(R.id.con_root);
        llMoreAction = findViewById(R.id.ll_more_action);
        ivPlayStatus = findViewById(R.id.iv_play_status);
        ivStopPlay = findViewById(R.id.iv_stop);
        tvTime = findViewById(R.id.tv_time);
        size = DensityUtil.dp2px(28);
        initEvent();
    }

    private void initAnimation() {
        // One full turn every 3000ms, repeating without end, with a linear interpolator for a
        // steady speed.
        mAnimator = ObjectAnimator.ofFloat(flImage, "rotation", 0, 360);
        mAnimator.setDuration(3000);
        mAnimator.setRepeatCount(-1);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    private void startAnimation() {
        if (mAnimator == null) {
            initAnimation();
        }
        // The first call starts the animator; later calls resume it from the pause, keeping the
        // current angle.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        } else {
            mAnimator.resume();
        }
    }

    /**
     * Creates the animator if needed so pause always has a target, even before any playback
     * started.
     */
    private void stopAnimation() {
        if (mAnimator == null) {
            initAnimation();
        }
        mAnimator.pause();
    }

    public void openCloseView(OnNextAction<Integer> onNextAction) {
        // Toggles the panel, then reports the new state after 5ms: 1 when visible, 0 when hidden.
        llMoreAction.setVisibility(llMoreAction.getVisibility() == VISIBLE ? GONE : VISIBLE);
        llMoreAction.postDelayed(() -> ActionUtils.next(onNextAction, llMoreAction.getVisibility() == VISIBLE ? 1 : 0), 5);
    }

    public View getMoreActionView() {
        return llMoreAction;
    }

    /**
     * Only collapses: if the panel is open it hides it and reports 0 after 5ms, otherwise it does
     * nothing.
     */
    public void showView(OnNextAction<Integer> onNextAction) {
        if (llMoreAction.getVisibility() == VISIBLE) {
            llMoreAction.setVisibility(GONE);
            llMoreAction.postDelayed(() -> ActionUtils.next(onNextAction, 0), 5);
        }
    }

    private void initEvent() {
        ivStopPlay.setOnClickListener(v -> PlayManager.stop());

        ivPlayStatus.setOnClickListener(v -> {
            // During a voice call (status 1) playback is refused with a toast; a playing video
            // (status 1) is paused before audio starts.
            Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
            if (Objects.equals(1, status)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
            } else {
                Integer videoStatus = UserInfoManager.getInstance().getPlayVideoStatus();
                if (Objects.equals(1, videoStatus)) {
                    GSYVideoManager.onPause();
                }
                // A stopped work is started again from its stored info; any other state just
                // toggles play and pause.
                if (playWorkInfo != null && Objects.equals(MusicPlayerService.STOP_MUSIC, playWorkInfo.getVoicePlayStatus())) {
                    PlayManager.play(playWorkInfo);
                } else {
                    PlayManager.playPause();
                }
            }
        });

    }

    public void showData(PlayWorkInfo playWorkInfo) {
        // A stopped status only stores the info and leaves the display unchanged, so the play
        // button can restart this work later.
        if (Objects.equals(MusicPlayerService.STOP_MUSIC, playWorkInfo.getVoicePlayStatus())) {
            this.playWorkInfo = playWorkInfo;
            return;
        }
        // The cover reloads only when the work id changes, which avoids reloading the image on
        // every progress update.
        if (this.playWorkInfo == null || !Objects.equals(playWorkInfo.getId(), this.playWorkInfo.getId())) {
            showImage(playWorkInfo);
        }
        this.playWorkInfo = playWorkInfo;
        showPlayStatus(playWorkInfo.getVoicePlayStatus());
        showTime(playWorkInfo);
    }

    public void showTime(PlayWorkInfo playWorkInfo) {
        // allDuration is in seconds and is scaled to ms, while playDuration is used as ms; 30 with
        // 12500 played gives 17500ms left, shown as 17''. Under 1000ms left is clamped to show
        // 1'', and when stopped the total is shown, 30'' here.
        long allTime = playWorkInfo.getAllDuration() == null ? 1 : playWorkInfo.getAllDuration() * 1000L;
        long playTime = playWorkInfo.getPlayDuration() == null ? 0 : playWorkInfo.getPlayDuration();
        if (Objects.equals(MusicPlayerService.STOP_MUSIC, playWorkInfo.getVoicePlayStatus())) {
            tvTime.setText(String.format(Locale.getDefault(), "%d''", allTime / 1000));
        } else {
            long time = allTime - playTime;
            if (time <= 1000) {
                time = 1000;
            }
            tvTime.setText(String.format(Locale.getDefault(), "%d''", time / 1000));
        }
    }

    private void showImage(PlayWorkInfo playWorkInfo) {
        // A bgUrl naming an existing local file loads from disk; otherwise the same string is
        // passed to Glide as is.
        String localBg = playWorkInfo.getBgUrl();
        if (!TextUtils.isEmpty(localBg)) {
            if (FileUtil.checkFileExist(localBg)) {
                GlideApp.with(getContext()).load(new File(localBg)).circleCrop()
                        .error(RWrapper.getDrawable(R.drawable.icon_image_voice_default))
                        .placeholder(RWrapper.getDrawable(R.drawable.icon_image_voice_default)).into(imageView);
                return;
            }
        }
        GlideApp.with(getContext()).load(playWorkInfo.getBgUrl()).circleCrop()
                .error(RWrapper.getDrawable(R.drawable.icon_image_voice_default))
                .placeholder(RWrapper.getDrawable(R.drawable.icon_image_voice_default)).into(imageView);
    }

    public void showPlayStatus(Integer status) {
        // Only PLAY_MUSIC shows the pause icon and spins the cover; any other status, null
        // included, shows the play icon and pauses.
        if (Objects.equals(MusicPlayerService.PLAY_MUSIC, status)) {
            ivPlayStatus.setImageResource(R.drawable.icon_voice_pause);
            startAnimation();
        } else {
            ivPlayStatus.setImageResource(R.drawable.icon_voice_play);
            stopAnimation();
        }
    }

    /**
     * Returns the root container, not the image frame.
     */
    public View getFlImage() {
        return conRoot;
    }
}

/*
 * Customizes the GSY standard video player as a cover player. A voice button toggles the mute flag
 * held by the shared GSYVideoManager, the time label shows time remaining, and the cover thumbnail
 * is hidden once a video surface is ready. The setViewShowState override lets base-class UI
 * updates show the cover layout but not hide it, so it is hidden only by direct visibility calls
 * here. init wires the views, and the full-screen button copies the mute callback onto the new
 * full-screen player it creates.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class GSVideoPlayerView extends StandardGSYVideoPlayer {

    private ImageView imvVoice, imvError, imvThumb;

    /**
     * True after a tap has toggled the controls, and reset when the UI returns to its normal
     * state.
     */
    protected boolean byStartedClick;

    private OnNextAction<Boolean> muteClickAction;

    public void setMuteClickAction(OnNextAction<Boolean> muteClickAction) {
        this.muteClickAction = muteClickAction;
    }

    public GSVideoPlayerView(Context context) {
        super(context);
    }

    public GSVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        imvVoice = findViewById(R.id.imv_voice);
        imvError = findViewById(R.id.imv_local_error);
        imvThumb = findViewById(R.id.imv_thumb);
        imvVoice.setVisibility(VISIBLE);
        mCurrentTimeTextView.setVisibility(GONE);
        mProgressBar.setVisibility(INVISIBLE);
        // startWindowFullscreen returns the new full-screen player; giving it the mute callback
        // makes mute clicks there report to the same listener.
        mFullscreenButton.setOnClickListener(v -> {
            GSYBaseVideoPlayer gsyBaseVideoPlayer = startWindowFullscreen(getContext(), true, true);
            if (gsyBaseVideoPlayer instanceof GSVideoPlayerView) {
                ((GSVideoPlayerView) gsyBaseVideoPlayer).setMuteClickAction(muteClickAction);
            }
        });
        // Mute is stored in GSYVideoManager rather than in this view, so the icon is synced at
        // creation to the flag's current value.
        updateVoice();
        imvVoice.setOnClickListener(v -> {
            // The callback receives the new mute state after it has been stored and before the
            // icon is redrawn.
            boolean isMute = GSYVideoManager.instance().isNeedMute();
            GSYVideoManager.instance().setNeedMute(!isMute);
            ActionUtils.next(muteClickAction, !isMute);
            updateVoice();
        });
    }

    public ImageView getImvThumb() {
        return imvThumb;
    }

    /**
     * Writes the manager-wide flag that updateVoice reads, then refreshes this player's icon.
     */
    public void setMute(boolean isMute) {
        GSYVideoManager.instance().setNeedMute(isMute);
        updateVoice();
    }

    private void updateVoice() {
        boolean isMute = GSYVideoManager.instance().isNeedMute();
        imvVoice.setImageDrawable(RWrapper.getDrawable(isMute ? R.drawable.player_voice_off : R.drawable.player_voice_up));
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {//剩余时间
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // The total-time label shows the remainder: with a total of 90000 and a current of 30000
        // it shows 60000 formatted by stringForTime.
        int time = totalTime - currentTime;
        mTotalTimeTextView.setText(CommonUtil.stringForTime(time));
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }


    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hidden directly because setViewShowState below drops hide requests for this layout.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any view other than the cover layout passes through. For the cover layout only VISIBLE
        // passes, so base-class state changes cannot hide the cover.
        if (view != mThumbImageViewLayout || visibility == VISIBLE) {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With the TEXTURE render type, hiding the cover is left to onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onClickUiToggle() {
        // In locked full screen a tap only shows the lock button and the base toggle is skipped,
        // so the other controls stay as they are.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            byStartedClick = true;
            super.onClickUiToggle();
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
        // In the normal state the bottom progress bar appears only in full screen.
        if (mIfCurrentIsFullscreen) {
            mProgressBar.setVisibility(VISIBLE);
        } else {
            mProgressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * Because of the setViewShowState override, mThumbImageViewLayout is set directly so that passing
     * true hides it and passing false shows it.
     */
    public void showErrorImv(boolean isError) {
        imvError.setVisibility(isError ? VISIBLE : GONE);
        setViewShowState(mStartButton, isError ? GONE : VISIBLE);
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setVisibility(isError ? GONE : VISIBLE);
        setViewShowState(mThumbImageView, isError ? GONE : VISIBLE);
        setViewShowState(mTopContainer, isError ? GONE : VISIBLE);
        setViewShowState(mBottomContainer, isError ? GONE : VISIBLE);
    }
}

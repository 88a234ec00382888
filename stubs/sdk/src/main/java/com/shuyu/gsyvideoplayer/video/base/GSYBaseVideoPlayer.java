// Stand-in for GSYVideoPlayer's player view (com.shuyu, not served), written as a plain FrameLayout
// that decodes nothing but keeps the player's state and controls: start/pause/resume through the
// start button or the calls below (reported to the callback), the current position, the
// full-screen copy, and the control views. The control views are looked up by the library's id
// names (start, surface_container, thumb, layout_top, layout_bottom, back, title, current, total,
// progress, fullscreen, lock_screen) in the layout of getLayoutId(); a missing one is created.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIfCurrentIsFullscreen;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mSurfaceContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ImageView mLockScreen;

    private GSYBaseVideoPlayer origin;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return 0;
    }

    private <T extends View> T find(String name, T fallback, ViewGroup parent, ViewGroup.LayoutParams lp) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view != null) {
            return (T) view;
        }
        parent.addView(fallback, lp);
        return fallback;
    }

    private static FrameLayout.LayoutParams frame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSurfaceContainer = find("surface_container", new FrameLayout(context), this, frame(match, match, Gravity.CENTER));
        if (mSurfaceContainer.getParent() == this && indexOfChild(mSurfaceContainer) != 0) {
            removeView(mSurfaceContainer);
            addView(mSurfaceContainer, 0);
        }
        mThumbImageViewLayout = find("thumb", new FrameLayout(context), this, frame(match, match, Gravity.CENTER));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer = find("layout_top", top, this, frame(match, wrap, Gravity.TOP));
        mBackButton = find("back", new ImageView(context), mTopContainer, new LinearLayout.LayoutParams(wrap, wrap));
        mTitleTextView = find("title", new TextView(context), mTopContainer, new LinearLayout.LayoutParams(wrap, wrap));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer = find("layout_bottom", bottom, this, frame(match, wrap, Gravity.BOTTOM));
        mCurrentTimeTextView = find("current", new TextView(context), mBottomContainer, new LinearLayout.LayoutParams(wrap, wrap));
        mProgressBar = find("progress", new SeekBar(context), mBottomContainer, new LinearLayout.LayoutParams(0, wrap, 1));
        mTotalTimeTextView = find("total", new TextView(context), mBottomContainer, new LinearLayout.LayoutParams(wrap, wrap));
        mFullscreenButton = find("fullscreen", new ImageView(context), mBottomContainer, new LinearLayout.LayoutParams(wrap, wrap));
        mStartButton = find("start", new ImageView(context), this, frame(wrap, wrap, Gravity.CENTER));
        mLockScreen = find("lock_screen", new ImageView(context), this, frame(wrap, wrap, Gravity.CENTER_VERTICAL));
        mLockScreen.setVisibility(GONE);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> clickStart());
        mSurfaceContainer.setOnClickListener(v -> onClickUiToggle());
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                GSYVideoManager.backFromWindowFull(getContext());
            }
        });
    }

    /** Takes the options of GSYVideoOptionBuilder.build(). */
    public void setUp(String url, String playTag, int playPosition, boolean looping, boolean isTouchWiget,
                      boolean needLockFull, VideoAllCallBack callBack) {
        mUrl = url;
        mPlayTag = playTag;
        mPlayPosition = playPosition;
        mLooping = looping;
        mIsTouchWiget = isTouchWiget;
        mNeedLockFull = needLockFull;
        mVideoAllCallBack = callBack;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentPositionWhenPlaying() {
        return (int) mCurrentPosition;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** The full-screen copy while this player is shown full screen, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer fullscreen = GSYVideoManager.instance().getFullscreenPlayer();
        return fullscreen != null && fullscreen.origin == this ? fullscreen : this;
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
            onVideoResume();
        } else {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    /** Starts "playing" (nothing is decoded): the state becomes playing and onPrepared is reported. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setState(CURRENT_STATE_PREPAREING);
        mCurrentPosition = Math.max(0, mSeekOnStart);
        mSeekOnStart = -1;
        setState(CURRENT_STATE_PLAYING);
        setProgressAndTime(0, 0, (int) mCurrentPosition, 0);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Back to the state before playing. */
    public void release() {
        setState(CURRENT_STATE_NORMAL);
        changeUiToNormal();
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        mProgressBar.setProgress(progress);
        mProgressBar.setSecondaryProgress(secProgress);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        if (totalTime > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onClickUiToggle() {
        int visibility = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, visibility);
        setViewShowState(mBottomContainer, visibility);
        setViewShowState(mStartButton, visibility);
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    /** Shows a copy of this player over the whole activity; GSYVideoManager.backFromWindowFull closes it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return null;
        }
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class).newInstance(c);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        copy.origin = this;
        copy.mIfCurrentIsFullscreen = true;
        copy.setUp(mUrl, mPlayTag, mPlayPosition, mLooping, mIsTouchWiget, mNeedLockFull, mVideoAllCallBack);
        copy.mCurrentPosition = mCurrentPosition;
        copy.setState(mCurrentState);
        copy.setBackgroundColor(Color.BLACK);
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        content.addView(copy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GSYVideoManager.instance().setFullscreenPlayer(copy);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, copy);
        }
        return copy;
    }

    /** Closes this full-screen copy and hands its state back to the player it was made from. */
    public void clearFullscreen() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        GSYVideoManager.instance().setFullscreenPlayer(null);
        if (origin != null) {
            origin.mCurrentPosition = mCurrentPosition;
            origin.setState(mCurrentState);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
            }
        }
    }
}

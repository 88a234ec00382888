/*
 * Decides which video in a RecyclerView of feed items auto-plays. When scrolling stops, it waits
 * 500 ms, then scans the attached children for the view with id mediaPlayId. It pauses the ones
 * that fail the visibility test and plays the one it keeps. An attach-state listener pauses
 * children as they leave the window, and a scroll listener records how many positions are visible.
 * Every pause or play also writes a playing flag (0 or 1) to UserInfoManager, and the started view
 * is stored in DynamicManager so pauseAllVideo() can stop it later. The RecyclerView must already
 * have a LinearLayoutManager when the constructor runs.
 */
package com.galvafen.miao.dynamic;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.circle.list.CircleAdapterItemView;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;
import java.util.TreeMap;

/**
 * desc   : recycler 视频播放同步辅助类
 */
public class DynamicScrollMediaCalculator {

    private static final String TAG = DynamicScrollMediaCalculator.class.getSimpleName();
    public static final float DEFAULT_VISIBLE_PLAY_RATIO = 0.5f;//可见区域高度达到视频高度的0.5即认为可以播放

    private boolean isFirstPlay = true;
    /**
     * Keyed by visibleCount. Each playVideoSync clears it, and every candidate in one scan is put
     * under the same key, so it ends up holding at most one player: the last child that passed
     * canPlay.
     */
    private TreeMap<Integer, DynamicItemView> visiblePlayerViewMap;
    private Handler playHandler;

    private int screenWidth, screenHeight;
    private int rangeTop;
    private int rangeBottom;
    private int playerHeight;
    private int visibleCount;
    private final int mediaPlayId;
    private int source;

    private final RecyclerView recycleView;

    public DynamicScrollMediaCalculator(Activity activity, @NonNull RecyclerView recycleView, int mediaPlayId, int source) {
        this.visiblePlayerViewMap = new TreeMap<>();
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, normally the main thread.
        this.playHandler = new Handler();

        this.screenWidth = DensityUtil.getScreenWidth(activity);
        this.screenHeight = DensityUtil.getScreenHeight(activity);
        this.source = source;
        this.mediaPlayId = mediaPlayId;
        // The player height is taken as the screen width. The range is one player height on either
        // side of the screen's middle; for example, a 1080x2340 screen gives 90 to 2250.
        this.playerHeight = screenWidth;
        this.rangeTop = (screenHeight / 2) - playerHeight;
        this.rangeBottom = (screenHeight / 2) + playerHeight;

        this.recycleView = recycleView;
        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        // This check runs before any listener is added, so a wrong layout manager leaves the
        // RecyclerView untouched.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("use this helper must use LinearLayoutManager");
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        recycleView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            //条目移出屏幕时，暂停其中的视频播放
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A detached child without a matching media view, or of some other type, leaves
                // div null and is ignored.
                View object = view.findViewById(mediaPlayId);
                DynamicItemView div = null;
                if (object instanceof DynamicAdapterItemView) {
                    div = ((DynamicAdapterItemView) object).getDiv();
                } else if (object instanceof CircleAdapterItemView) {
                    div = ((CircleAdapterItemView) object).getDiv();
                }
                if (div != null) {
                    UserInfoManager.getInstance().setPlayVideoStatus(0);
                    div.autoPlay(false);
                }
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisible - firstVisible is 0 when one item is visible or when no onScrolled
                // has run yet, so 0 is raised to 1 before the scan uses it as the map key.
                visibleCount = (visibleCount == 0) ? 1 : visibleCount;
                scrollStateChanged(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // For example, if positions 3 to 5 are visible, this is 5 - 3 = 2.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        });
    }

    /**
     * Only SCROLL_STATE_IDLE starts a play attempt; dragging and settling leave the current
     * playback as it is.
     */
    public void scrollStateChanged(int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: { //滑动停止
                playVideo();
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: { //拖动中
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: { //惯性滑动
                break;
            }
        }
    }

    /**
     * Besides the visible children, this also pauses the view stored by the last successful
     * playVideoSync, which need not still be a child of this list.
     */
    public void pauseAllVideo() {
        pauseAllVideo(false);
        // 暂停最近一次自动播放的视频
        DynamicItemView tempVideoDynamicItemView = DynamicManager.getInstance().getTempVideoDynamicItemView();
        if (tempVideoDynamicItemView != null) {
            UserInfoManager.getInstance().setPlayVideoStatus(0);
            tempVideoDynamicItemView.autoPlay(false);
        }
    }

    /**
     * 关闭外层容器中所有正在播放的视频
     *
     * @param isStop 是否直接停止播放
     */
    public void pauseAllVideo(boolean isStop) {

        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        visiblePlayerViewMap.clear();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }
            View mediaItemView = view.findViewById(mediaPlayId);
            if (mediaItemView == null) {
                continue;
            }
            if (!(mediaItemView instanceof DynamicAdapterItemView) && !(mediaItemView instanceof CircleAdapterItemView)) {
                // Any view carrying mediaPlayId must be one of the two item types; any other type
                // throws and aborts the scan.
                throw new IllegalStateException("this is must media player view");
            }
            DynamicItemView player = null;
            if (mediaItemView instanceof DynamicAdapterItemView) {
                player = ((DynamicAdapterItemView) mediaItemView).getDiv();
            } else {
                player = ((CircleAdapterItemView) mediaItemView).getDiv();
            }
            if (player == null || !player.isVideo()) {
                continue;
            }
            LogWrapper.i(TAG, "第" + i + "个视频作品已被暂停");
            // With isStop the player is released instead of paused, and the playing flag is not
            // written in that branch.
            if (isStop) {
                // 直接释放资源
                player.release();
            } else {
                // 停止视频播放
                UserInfoManager.getInstance().setPlayVideoStatus(0);
                player.autoPlay(false);
            }
        }
    }

    /**
     * 开始自动播放视频
     */
    public void playVideo() {
        // Dropping pending callbacks first means repeated idle events yield one scan; for example,
        // idle events at 0 ms and 300 ms give a single scan at 800 ms.
        this.playHandler.removeCallbacksAndMessages(null);
        playHandler.postDelayed(this::playVideoSync, 500);
    }

    public void playVideoSync() {
        final RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        DynamicItemView videoView = null;
        visiblePlayerViewMap.clear();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }
            View mediaItemView = view.findViewById(mediaPlayId);
            if (mediaItemView == null) {
                continue;
            }
            if (!(mediaItemView instanceof DynamicAdapterItemView) && !(mediaItemView instanceof CircleAdapterItemView)) {
                throw new IllegalStateException("this is must media player view");
            }
            DynamicItemView player = null;
            if (mediaItemView instanceof DynamicAdapterItemView) {
                player = ((DynamicAdapterItemView) mediaItemView).getDiv();
            } else {
                player = ((CircleAdapterItemView) mediaItemView).getDiv();
            }
            if (player == null || !player.isVideo()) {
                continue;
            }
            if (canPlay(player)) {
                LogWrapper.i(TAG, "第" + i + "个视频作品满足播放条件");
                // Every put in this scan uses the same key, so a later passing child replaces the
                // earlier one, and the replaced view is paused here.
                DynamicItemView previous = visiblePlayerViewMap.put(visibleCount, player);
                if (previous != null && previous != player) {
                    UserInfoManager.getInstance().setPlayVideoStatus(0);
                    previous.autoPlay(false);
                }
            } else {
                UserInfoManager.getInstance().setPlayVideoStatus(0);
                player.autoPlay(false);
            }
        }
        if (visiblePlayerViewMap.size() > 0) {
            LogWrapper.i(TAG, "当前可见视频作品有" + visiblePlayerViewMap.size() + "个");
            // With at most one key, lastEntry is simply the single kept player.
            videoView = visiblePlayerViewMap.lastEntry().getValue();
        }
        if (videoView == null) {
            LogWrapper.i(TAG, "没有可播放的视频作品");
        } else if (canPlay(videoView)) {
            LogWrapper.i(TAG, "满足播放条件，暂停所有的视频播放");
            // 判断是否能够自动播放
            if (!DynamicManager.getInstance().canAutoPlay(source)) {
                LogWrapper.i(TAG, "当前页面不可见，停止播放该视频文件");
                UserInfoManager.getInstance().setPlayVideoStatus(0);
                videoView.autoPlay(false);
            } else {
                LogWrapper.i(TAG, "开始播放");
                final Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
                // During a voice call (status 1), the method returns without starting playback,
                // changing the flag or recording the view.
                if (Objects.equals(1, status)) {
                    LogWrapper.d("-", " is voice call ");
                    return;
                }
                // 停止语音播放
                stopVoice();
                videoView.autoPlay(true);
                // Stored so pauseAllVideo() can later pause this view even after it leaves the
                // list.
                DynamicManager.getInstance().setTempVideoDynamicItemView(videoView);
                UserInfoManager.getInstance().setPlayVideoStatus(1);
            }
        } else {
            // 控制视频作品处于暂停状态
            UserInfoManager.getInstance().setPlayVideoStatus(0);
            // This branch runs when the chosen view fails the repeated canPlay check.
            videoView.autoPlay(false);
        }
    }

    /**
     * 根据视图坐标信息，判断视图是否能播放
     * 视图需在屏幕范围内，且可见高度rect.bottom - rect.top与总高度的比值应该大于0.5
     *
     * @param player 媒体播放器
     * @return 是否可以播放
     */
    private boolean canPlay(DynamicItemView player) {
        Rect rect = new Rect();
        // The rect is in the view's own coordinates, so top is 0 when its top edge is shown and
        // bottom is at most its height.
        player.getLocalVisibleRect(rect);
        int height = player.getHeight();
        LogWrapper.i(TAG, "rect.left=" + rect.left + ",rect.top=" + rect.top + ",rect.right=" + rect.right + ",rect.bottom=" + rect.bottom + ",height=" + height + ",screenHeight=" + screenHeight);
        // Any edge below 0 or beyond the screen height rejects the view.
        if (rect.top < 0 || rect.bottom < 0 || rect.top > screenHeight || rect.bottom > screenHeight) {
            LogWrapper.i(TAG, "视频作品不在屏幕可见范围内");
            return false;
        }
        int visibleHeight = rect.bottom - rect.top;
        // Strictly more than half must show; for example, with height 600, a visible height of 300
        // fails and 301 passes.
        return visibleHeight > height * DEFAULT_VISIBLE_PLAY_RATIO;
    }

    private void stopVoice() {
        // A static call, so it pauses shared voice playback whichever page started it.
        PlayManager.pause();
    }

}

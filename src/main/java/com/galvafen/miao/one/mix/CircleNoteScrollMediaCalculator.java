/*
 * Picks one video item to auto-play in a RecyclerView once scrolling stops, and pauses the others.
 * Scroll listeners track how many positions are visible. On the idle state they schedule
 * playVideoSync after a 500 ms delay. That pass scans the attached children, finds each
 * DynamicItemView through getDynamicItemView and tests it with canPlay. It starts the chosen one
 * only if DynamicManager allows auto-play for the source. Detaching a child pauses its video,
 * pauseAllVideo pauses or releases every attached one, and the last started view is handed to
 * DynamicManager so it can still be paused after it leaves the list.
 */
package com.galvafen.miao.one.mix;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.user.UserInfoManager;

import java.util.TreeMap;

/**
 * 视频播放功能的处理类
 * 滑动停止后自动播放一个视频作品
 */
public class CircleNoteScrollMediaCalculator {
    private static final String TAG = CircleNoteScrollMediaCalculator.class.getSimpleName();
    /**
     * 默认视频作品播放比例
     */
    public static final float DEFAULT_VISIBLE_PLAY_RATIO = 0.5f;
    private boolean isFirstPlay = true;
    /**
     * 可见item的数量
     */
    private int visibleCount;

    /**
     * 屏幕尺寸的宽高
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * 来源，用于判断是否可以自动播放
     */
    private int source;

    /**
     * 视频播放容器的父布局id
     */
    private final int mediaPlayParentId;
    /**
     * 屏幕中心 centerY 的正负范围
     */
    private int playerHeight;
    private int rangeTop;
    private int rangeBottom;
    /**
     * 满足播放条件的可见视频
     */
    private TreeMap<Integer, DynamicItemView> visiblePlayerViewMap = new TreeMap<>();
    /**
     * 需要使用handler进行延迟播放
     */
    private Handler playHandler = new Handler();

    /**
     * 使用该helper对象的recyclerView
     */
    private final RecyclerView recycleView;

    public CircleNoteScrollMediaCalculator(Activity activity,
                                           @NonNull RecyclerView recyclerView,
                                           int mediaPlayParentId,
                                           int source) {
        screenWidth = DensityUtil.getScreenWidth(activity);
        screenHeight = DensityUtil.getScreenHeight(activity);
        this.source = source;

        this.mediaPlayParentId = mediaPlayParentId;

        playerHeight = screenWidth;
        rangeTop = screenHeight / 2 - playerHeight;
        rangeBottom = screenHeight / 2 + playerHeight;

        recycleView = recyclerView;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager gives the first and last visible positions used by the scroll
        // listener, so any other manager makes construction fail.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("use this helper must use LinearLayoutManager");
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A child leaving the window has its video paused and the play status reset; items
                // without a visible note or circle player give null and are ignored.
                DynamicItemView div = getDynamicItemView(view);
                if (div != null) {
                    UserInfoManager.getInstance().setPlayVideoStatus(0);
                    div.autoPlay(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forces at least 1 before dispatch, since visibleCount stays 0 until onScrolled
                // has run and is also 0 when the first and last visible positions are equal.
                visibleCount = visibleCount == 0 ? 1 : visibleCount;
                scrollStateChanged(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A difference of positions, not an inclusive count: positions 3 to 5 give 2.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        });
    }

    /**
     * 视频播放的接入点，在onScrollStateChanged内实现，参数必须是recyclerView变化后的state
     *
     * @param newState
     */
    public void scrollStateChanged(int newState) {
        switch (newState) {
            // Only the idle state triggers a play attempt; dragging and settling do nothing here.
            case RecyclerView.SCROLL_STATE_IDLE:
                playVideo();
                break;
            default:
                break;
        }
    }

    public void pauseAllVideo() {
        // Pauses the attached children first, then the view last started by playVideoSync, which
        // may no longer be a child.
        pauseAllVideo(false);
        DynamicItemView tempPlayerView = DynamicManager.getInstance().getTempVideoDynamicItemView();
        if (tempPlayerView != null) {
            tempPlayerView.autoPlay(false);
        }

    }

    /**
     * 暂停所有视频
     */
    public void pauseAllVideo(boolean isStop) {
        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        if (layoutManager != null) {
            visiblePlayerViewMap.clear();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                if (child != null) {
                    DynamicItemView player = getDynamicItemView(child);

                    if (player != null && player.isVideo()) {
                        LogWrapper.i(TAG, "第" + i + "个视频作品已被暂停");
                        // With isStop true the player is released instead of paused, and the play
                        // status is left unchanged.
                        if (isStop) {
                            player.release();
                        } else {
                            UserInfoManager.getInstance().setPlayVideoStatus(0);
                            player.autoPlay(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据View获得DynamicItemView对象
     *
     * @param view
     * @return
     */
    private DynamicItemView getDynamicItemView(View view) {
        // Returns null unless the item has the media parent and either the note view or the circle
        // view is VISIBLE. If both are visible, the note view is preferred.
        DynamicItemView player = null;
        if (view != null) {
            View mediaPlayerParent = view.findViewById(mediaPlayParentId);
            if (mediaPlayerParent != null) {
                View viewNote = mediaPlayerParent.findViewById(R.id.view_dynamic_item);
                View viewCircle = mediaPlayerParent.findViewById(R.id.view_circle_item);
                if ((viewNote != null && viewNote.getVisibility() == View.VISIBLE) ||
                        (viewCircle != null && viewCircle.getVisibility() == View.VISIBLE)) {
                    if (viewNote instanceof DynamicAdapterItemView && viewNote.getVisibility() == View.VISIBLE) {
                        player = ((DynamicAdapterItemView) viewNote).getDiv();
                    } else if (viewCircle instanceof DynamicAdapterItemView && viewCircle.getVisibility() == View.VISIBLE) {
                        player = ((DynamicAdapterItemView) viewCircle).getDiv();
                    }
                }
            }
        }
        return player;
    }

    /**
     * 播放视频，使用Handler进行延迟处理
     */
    public void playVideo() {
        // Dropping pending callbacks first means several idle events within 500 ms lead to a
        // single playVideoSync, timed from the latest call.
        playHandler.removeCallbacksAndMessages(null);
        playHandler.postDelayed(this::playVideoSync, 500);
    }

    public void playVideoSync() {
        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        if (layoutManager != null) {
            DynamicItemView player = null;
            // Rebuilt on every pass, so nothing chosen earlier survives a new scan.
            visiblePlayerViewMap.clear();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                if (child != null) {
                    DynamicItemView childPlayer = getDynamicItemView(child);
                    if (childPlayer != null && childPlayer.isVideo()) {
                        // Videos that fail canPlay are paused at once, so only the chosen one can
                        // keep playing.
                        if (canPlay(childPlayer)) {
                            LogWrapper.i(TAG, "第" + i + "个视频作品满足播放条件");
                            // Every put in this loop uses the same key, so a later qualifying
                            // child replaces the earlier one, which is then paused; with
                            // qualifying videos in children 1 and 2 and visibleCount 2, child 1 is
                            // paused and child 2 stays.
                            DynamicItemView previous = visiblePlayerViewMap.put(visibleCount, childPlayer);
                            if (previous != null && previous != childPlayer) {
                                UserInfoManager.getInstance().setPlayVideoStatus(0);
                                previous.autoPlay(false);
                            }
                        } else {
                            UserInfoManager.getInstance().setPlayVideoStatus(0);
                            childPlayer.autoPlay(false);
                        }
                    }
                }
            }
            if (visiblePlayerViewMap.size() > 0) {
                LogWrapper.i(TAG, "当前可见视频作品有" + visiblePlayerViewMap.size() + "个");
                // With at most one entry, this is the last qualifying child in layout order.
                player = visiblePlayerViewMap.lastEntry().getValue();
            }
            if (player == null) {
                LogWrapper.i(TAG, "没有可播放的视频作品");
            } else if (canPlay(player)) {
                LogWrapper.i(TAG, "满足播放条件，暂停所有的视频播放");
                // Auto-play permission depends on the source given at construction; when it is
                // refused, the chosen video is paused like the others.
                if (!DynamicManager.getInstance().canAutoPlay(source)) {
                    LogWrapper.i(TAG, "当前页面不可见，停止播放该视频文件");
                    UserInfoManager.getInstance().setPlayVideoStatus(0);
                    player.autoPlay(false);
                } else {
                    LogWrapper.i(TAG, "开始播放");
                    // Voice playback is paused before the video starts, the play status becomes 1,
                    // and the player is stored so pauseAllVideo() can reach it later.
                    stopVoice();
                    UserInfoManager.getInstance().setPlayVideoStatus(1);
                    player.autoPlay(true);
                    DynamicManager.getInstance().setTempVideoDynamicItemView(player);
                }
            } else {
                UserInfoManager.getInstance().setPlayVideoStatus(0);
                player.autoPlay(false);
            }
        }
    }

    /**
     * 可见区域在屏幕范围内，且可见高度超过视频作品高度的一半时可以播放
     *
     * @param player
     * @return
     */
    private boolean canPlay(DynamicItemView player) {
        boolean canPlay = false;
        Rect rect = new Rect();
        // The rectangle is in the view's own coordinates, so its top stays 0 unless the top edge
        // is clipped.
        player.getLocalVisibleRect(rect);
        int height = player.getHeight();
        LogWrapper.i(TAG, "rect.left=" + rect.left +
                ",rect.top=" + rect.top +
                ",rect.right=" + rect.right +
                ",rect.bottom=" + rect.bottom +
                ",height=" + height +
                ",screenHeight=" + screenHeight);
        // Example: a player 600 high with rect top 0 and bottom 320 has 320 visible, above 300, so
        // it can play; a bottom of 300 fails because the test is strictly greater.
        if (rect.top >= 0 &&
                rect.bottom >= 0 &&
                rect.top <= screenHeight &&
                rect.bottom <= screenHeight) {
            int visibleHeight = rect.bottom - rect.top;
            if (visibleHeight > (height * DEFAULT_VISIBLE_PLAY_RATIO)) {
                canPlay = true;
            }
        } else {
            LogWrapper.i(TAG, "视频作品不在屏幕可见范围内");
        }
        return canPlay;
    }

    private void stopVoice() {
        // Pauses voice playback through PlayManager so it does not run at the same time as an
        // auto-played video.
        PlayManager.pause();
    }
}

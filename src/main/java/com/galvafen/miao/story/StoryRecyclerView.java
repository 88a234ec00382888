/*
 * Tracks how far a vertical list has been scrolled and reports it to a StoryScrollListener as a
 * percentage of a threshold, plus events at the threshold and at the top. bindTitleVIew must be
 * called with a listener and a threshold in dp; until then onScrolled does nothing. Scroll state
 * changes also toggle a static flag on CircleListPresenter.
 */
package com.galvafen.miao.story;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.circle.list.CircleListPresenter;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class StoryRecyclerView extends RecyclerView {
    /**
     * Same values as RecyclerView's idle, dragging and settling states, so the switch below
     * matches the states the framework passes in.
     */
    private final int SCROLL_STATE_IDLE = 0; // 静止
    private final int SCROLL_STATE_DRAGGING = 1; // 拖动
    private final int SCROLL_STATE_SETTLING = 2; // 惯性拖动

    /**
     * Running sum of dy in pixels since the list was last at the top. The default threshold of 500
     * is used as pixels until bindTitleVIew converts a dp value.
     */
    private Long offset = Long.valueOf(0);
    private int endOffset = 500;
    private boolean isSrollHeaderViewBottom = false;

    private StoryScrollListener storyTitleView = null;

    public StoryRecyclerView(@NonNull Context context) {
        super(context);
    }

    public StoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        switch (state) {
            case SCROLL_STATE_IDLE: {
                // The flag is true only while the list is at rest, and false while it is being
                // dragged or flung.
                CircleListPresenter.isResponseCopyEvent = true;
                break;
            }
            case SCROLL_STATE_DRAGGING:
            case SCROLL_STATE_SETTLING: {
                CircleListPresenter.isResponseCopyEvent = false;
                break;
            }
        }

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (storyTitleView != null) {
            offset += dy;

            if (offset < endOffset) {
                // Example: with a 500 px threshold and an offset of 250, the percentage is 25000 /
                // 500 = 50. onScrollBottom fires once on reaching the threshold, and fires again
                // only after a nonzero scroll back below it.
                if (offset != 0 && endOffset != 0 && dy != 0) {
                    isSrollHeaderViewBottom = false;
                    int percentage = (int) (offset * 100 / endOffset);
                    storyTitleView.onScrolling(percentage);
                }
            } else {
                if (!isSrollHeaderViewBottom) {
                    isSrollHeaderViewBottom = true;
                    storyTitleView.onScrollBottom();
                }
            }

            // This check runs after the threshold logic, so on reaching the top the sum is cleared
            // and onScrollTop fires on every such callback.
            if (!canScrollVertically(-1)) {
                offset = 0L;
                storyTitleView.onScrollTop();
            }
        }
    }

    public void bindTitleVIew(NavStoryTitleView storyTitleView, StoryRecommendView headView, int endOffset) {
        this.storyTitleView = storyTitleView;
        if (storyTitleView == null) {
            Log.e("StoryTitleView", "StoryTitleView bindTitleVIew: StoryTitleView is null.");
        } else {
            this.endOffset = DensityUtil.dp2px(endOffset);
        }
    }
}

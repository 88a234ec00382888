/*
 * Reports through a static flag on CircleListPresenter whether the list is moving. Once a
 * StoryScrollListener is bound, it also turns the summed vertical scroll into progress, bottom and
 * top callbacks. Offset tracking starts only after bindTitleView gives a non-null listener.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.circle.list.CircleListPresenter;
import com.galvafen.miao.story.StoryScrollListener;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class ScrollStatesRecyclerView extends RecyclerView {

    /**
     * These match RecyclerView's own scroll-state values.
     */
    private final int SCROLL_STATE_IDLE = 0;
    private final int SCROLL_STATE_DRAGGING = 1;
    private final int SCROLL_STATE_SETTLING = 2;
    /**
     * Sum of every dy, in pixels, since the last reset at the top.
     */
    private long offset = 0;
    private int endOffset = 500; //StoryView下拉到该值时结束,
    /**
     * Limits onScrollBottom to one call each time the offset passes endOffset; dropping back below
     * it allows the next call.
     */
    private boolean isSrollHeaderViewBottom = false;
    private StoryScrollListener storyTitleView = null;
    public ScrollStatesRecyclerView(@NonNull Context context) {
        super(context);
    }
    public ScrollStatesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollStatesRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The flag is true only while the list is at rest, and false during drags and flings.
        switch (state){
            case SCROLL_STATE_IDLE:
                CircleListPresenter.isResponseCopyEvent = true;
                break;
            case SCROLL_STATE_DRAGGING://1、滑动已经开始
            case SCROLL_STATE_SETTLING://2、惯性滑动开始
                CircleListPresenter.isResponseCopyEvent = false;
                break;
            default:
        }
    }
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (storyTitleView != null) {
            offset += dy;
            if (offset < endOffset){
                if (offset != 0 && endOffset != 0 && dy !=0){
                    isSrollHeaderViewBottom = false;
                    // With endOffset 1500 px and offset 300, percentage is 20.
                    int percentage =  (int)(offset * 100 / endOffset);
                    storyTitleView.onScrolling(percentage);
                }
            } else if (!isSrollHeaderViewBottom){
                isSrollHeaderViewBottom = true;
                storyTitleView.onScrollBottom();
            }
            // At the top the running offset resets, which clears any drift in the sum. onScrollTop
            // then fires on every scroll event while the list stays there.
            if (!canScrollVertically(-1)){
                isSrollHeaderViewBottom = false;
                offset = 0;
                storyTitleView.onScrollTop();
            }
        }
    }
    public void bindTitleView(StoryScrollListener storyTitleView, int endOffset){
        this.storyTitleView = storyTitleView;
        if (storyTitleView == null){
            Log.e("StoryTitleView", "StoryTitleView bindTitleVIew: StoryTitleView is null.");
        }else {
            // Converted from dp here. A null listener keeps the old endOffset and turns the
            // callbacks off.
            this.endOffset = DensityUtil.dp2px(endOffset);
        }
    }
}

/*
 * Callbacks for scroll progress toward a threshold, and for reaching the top or the bottom.
 */
package com.galvafen.miao.story;

public interface StoryScrollListener {
    /**
     * 正在滚动
     * @param percentage: 滚动的百分比
     */
    void onScrolling(int percentage);

    void onScrollTop();

    void onScrollBottom();
}

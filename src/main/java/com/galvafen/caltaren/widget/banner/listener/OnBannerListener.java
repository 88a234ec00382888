package com.galvafen.caltaren.widget.banner.listener;

/**
 * 轮播点击
 *
 */

public interface OnBannerListener {
    /**
     * 轮播图的监听
     *
     * @param position 图片位置
     */
    void OnBannerClick(int position);
}

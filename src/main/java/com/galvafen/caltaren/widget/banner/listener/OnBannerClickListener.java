package com.galvafen.caltaren.widget.banner.listener;

/**
 * Deprecated; OnBannerListener declares the same OnBannerClick(int) callback.
 */
@Deprecated
public interface OnBannerClickListener {

    /**
     * 轮播图的监听
     *
     * @param position 图片位置
     */
    void OnBannerClick(int position);
}

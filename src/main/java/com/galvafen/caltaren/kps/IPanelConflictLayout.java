package com.galvafen.caltaren.kps;

/**
 * 面板冲突布局接口
 */
public interface IPanelConflictLayout {
    /**
     * 显示操作
     */
    void handleShow();

    /**
     * 隐藏布局
     */
    void handleHide();

    /**
     * 是否拥有自己的逻辑处理显示和隐藏(如添加动画效果)
     *
     * @return true 有处理逻辑
     */
    boolean isVisible();

    /**
     * 是否忽略推荐高度
     *
     * @param ignore 忽略
     */
    void setIgnoreRecommendHeight(boolean ignore);

    /**
     * 前提面板是否显示
     *
     * @return 是否显示
     */
    boolean isKeyboardShowing();
}

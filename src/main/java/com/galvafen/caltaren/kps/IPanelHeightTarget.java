package com.galvafen.caltaren.kps;

/**
 * 面板高度修改目标接口
 */
public interface IPanelHeightTarget {

    /**
     * 刷新布局的高度
     *
     * @param panelHeight 高度
     */
    void refreshHeight(int panelHeight);

    /**
     * 获取Panel 目前一般有键盘
     *
     * @return 高度
     */
    int getHeight();

    /**
     * 是否正在显示键盘
     *
     * @param showing 键盘状态
     */
    void onKeyboardShowing(boolean showing);
}

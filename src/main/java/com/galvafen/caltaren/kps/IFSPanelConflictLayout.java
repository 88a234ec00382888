package com.galvafen.caltaren.kps;

import android.view.Window;

/**
 * 全面屏(手势)导航栏冲突布局接口
 */
public interface IFSPanelConflictLayout {
    /**
     * 获取输入法高度
     *
     * @param window 上下文Window
     */
    void recordKeyboardStatus(Window window);
}

package com.galvafen.caltaren.views.dialog;

import android.transition.ChangeBounds;

/**
 * 弹窗收回为点击按钮的共享元素过渡
 */
public class MorphDialogToFab extends ChangeBounds {
    private final int endColor;

    public MorphDialogToFab(int endColor) {
        this.endColor = endColor;
    }
}

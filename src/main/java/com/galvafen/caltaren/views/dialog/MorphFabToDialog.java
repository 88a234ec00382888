package com.galvafen.caltaren.views.dialog;

import android.transition.ChangeBounds;

/**
 * 从点击的按钮展开为弹窗的共享元素过渡
 */
public class MorphFabToDialog extends ChangeBounds {
    private final int startColor;

    public MorphFabToDialog(int startColor) {
        this.startColor = startColor;
    }
}

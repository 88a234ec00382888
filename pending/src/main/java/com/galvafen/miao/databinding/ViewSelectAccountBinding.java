package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding with no variables that exposes the two account buttons.
 */
public abstract class ViewSelectAccountBinding extends ViewDataBinding {
    /**
     * Passed as the local field count, which is zero, so no observable fields are tracked.
     */
    public static final int noneFlag = 0;

    public final MaterialButton btnQQ;

    public final MaterialButton btnWx;

    public ViewSelectAccountBinding(Object _bindingComponent, View _root, MaterialButton btnQQ,
                                       MaterialButton btnWx) {
        super(_bindingComponent, _root, noneFlag);
        this.btnQQ = btnQQ;
        this.btnWx = btnWx;
    }
}

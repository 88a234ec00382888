package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The FrameLayout is itself the root. No child views are bound.
 */
public final class LayoutBannerAdSmallBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LayoutBannerAdSmallBinding(FrameLayout paramFrameLayout) {
        this.rootView = paramFrameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

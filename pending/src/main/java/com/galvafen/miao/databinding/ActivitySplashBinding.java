package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding whose root is the FrameLayout passed in.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout rootView;
    public ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }
    @Override
    public final View getRoot() {
        return rootView;
    }
}

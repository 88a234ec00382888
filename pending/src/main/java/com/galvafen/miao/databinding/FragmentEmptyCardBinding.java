package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

/**
 * Plain view binding for the empty-card screen; it keeps the frame root and the PAG animation
 * view.
 */
public final class FragmentEmptyCardBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final PAGView pagView;

    public FragmentEmptyCardBinding(FrameLayout rootView, PAGView pagView) {
        this.rootLayout = rootView;
        this.pagView = pagView;
    }

    @Override
    public final View getRoot() {
        // The root is the FrameLayout passed to the constructor.
        return rootLayout;
    }

}

package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout consists of a single TextView, which is also the root.
 */
public final class LayoutCityGroupTalkFooterBinding implements ViewBinding {
    public final TextView rootView;

    public LayoutCityGroupTalkFooterBinding(TextView textView) {
        this.rootView = textView;
    }

    public View getRoot() {
        return this.rootView;
    }
}

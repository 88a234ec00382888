package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the follow screen; the implementation binds the text size of followText from
 * sizeMode.
 */
public abstract class FragmentFollowBinding extends ViewDataBinding {
    public final View friendItem;
    public final View followItem;
    public final AppCompatTextView followText;

    public final View fansItem;

    public Integer sizeMode;

    public FragmentFollowBinding(Object _bindingComponent, View _root, View view, View view2, AppCompatTextView view3, View view4) {
        // No observable fields; sizeMode is a plain variable.
        super(_bindingComponent, _root, 0);
        this.friendItem = view;
        this.followItem = view2;
        this.followText = view3;
        this.fansItem = view4;
    }
}

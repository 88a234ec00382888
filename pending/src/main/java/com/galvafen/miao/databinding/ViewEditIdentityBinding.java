package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEditIdentityBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout container;

    public ViewEditIdentityBinding(Object _bindingComponent, View _root, TextView hintText
        , LinearLayout container) {
        // The 0 means this layout watches no observable fields, so onFieldChange has nothing to
        // track.
        super(_bindingComponent, _root, 0);
        this.hintText = hintText;
        this.container = container;
    }
}

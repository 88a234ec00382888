package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ViewGuardCaptureBinding extends ViewDataBinding {


    // views
    @NonNull
    public final MaterialButton arrestButton;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final TextView descText;
    @NonNull
    public final LinearLayout container;

    public ViewGuardCaptureBinding(Object _bindingComponent, View _root, MaterialButton arrestButton
        , ImageView topImage, TextView descText, LinearLayout container) {
        // The 0 means this layout has no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.arrestButton = arrestButton;
        this.topImage = topImage;
        this.descText = descText;
        this.container = container;
    }
}

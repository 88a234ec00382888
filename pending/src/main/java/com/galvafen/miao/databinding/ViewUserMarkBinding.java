package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Mark binding with no observed fields, exposing the image and text views.
 */
public abstract class ViewUserMarkBinding extends ViewDataBinding {
    public static final int noneFlag = 0;

    public final ImageView markImage;

    public final TextView markText;

    public ViewUserMarkBinding(Object _bindingComponent, View _root, ImageView markImage, TextView markText) {
        super(_bindingComponent, _root, 0);
        this.markImage = markImage;
        this.markText = markText;
    }
}

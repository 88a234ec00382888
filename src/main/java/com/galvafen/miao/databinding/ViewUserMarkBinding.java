package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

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

  @NonNull
  public static ViewUserMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_user_mark, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_user_mark, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewUserMarkBinding bind(@NonNull View view) {
    return (ViewUserMarkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_user_mark);
  }
}

package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ArrestBean;

/**
 * Binding for the capture result view; arrest data is supplied through setArrest.
 */
public abstract class ViewCaptureSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  public ArrestBean mArrest;

  public ViewCaptureSuccessBinding(Object _bindingComponent, View _root,
      ImageView imageView, LinearLayout layout) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.layout = layout;
  }

  public abstract void setArrest(ArrestBean arrest);
}

/*
 * Abstract data-binding base for view_capture_success. It exposes an ImageView and a LinearLayout
 * and holds an ArrestBean in mArrest. setArrest is left to subclasses, while getArrest reads the
 * field directly. Instances come from DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ArrestBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewCaptureSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Null unless assigned; getArrest returns it as is.
   */
  public ArrestBean mArrest;

  public ViewCaptureSuccessBinding(Object _bindingComponent, View _root,
      ImageView imageView, LinearLayout layout) {
    // No local field slots, so no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.layout = layout;
  }

  /**
   * Implemented by subclasses. getArrest below only reads mArrest, so what it returns depends on
   * whether the subclass stores the value there.
   */
  public abstract void setArrest(ArrestBean arrest);

  @NonNull
  public static ViewCaptureSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_capture_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCaptureSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_capture_success, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCaptureSuccessBinding bind(@NonNull View view) {
    return (ViewCaptureSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_capture_success);
  }

  @Nullable
  public ArrestBean getArrest() {
    return mArrest;
  }
}

/*
 * Abstract data-binding base for view_guard_capture that exposes four public views. Its static
 * inflate and bind methods route through DataBindingUtil with the default component and this
 * layout's id.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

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
        // 0 means no observed local fields are reserved.
        super(_bindingComponent, _root, 0);
        this.arrestButton = arrestButton;
        this.topImage = topImage;
        this.descText = descText;
        this.container = container;
    }

  @NonNull
  public static ViewGuardCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed on unchanged, so true adds the inflated view to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_guard_capture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGuardCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_guard_capture, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewGuardCaptureBinding bind(@NonNull View view) {
    // The cast requires a view inflated from view_guard_capture.
    return (ViewGuardCaptureBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_guard_capture);
  }
}

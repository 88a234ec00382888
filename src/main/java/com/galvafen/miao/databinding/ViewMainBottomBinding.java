package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMainBottomBinding extends ViewDataBinding {
  @NonNull
  public final View messageView;

  @NonNull
  public final View publishView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View headerView;

  @NonNull
  public final View mineView;

  @NonNull
  public final View redView;

  protected ViewMainBottomBinding(Object _bindingComponent, View _root, View messageView, View publishView, TextView badgeText, View headerView, View mineView, View redView) {
    super(_bindingComponent, _root, 0);
    this.messageView = messageView;
    this.publishView = publishView;
    this.badgeText = badgeText;
    this.headerView = headerView;
    this.mineView = mineView;
    this.redView = redView;
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_main_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_main_bottom, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMainBottomBinding bind(@NonNull View view) {
    return (ViewMainBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_main_bottom);
  }
}

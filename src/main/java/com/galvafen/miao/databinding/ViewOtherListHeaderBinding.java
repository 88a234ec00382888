/*
 * Declares the data-binding base for view_other_list_header and exposes only its LinearLayout
 * root. ViewOtherListHeaderBindingImpl provides the behaviour. The static factories go through
 * DataBindingUtil with the default component, so the instance is whatever the app's binder mapper
 * registers for this layout id.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewOtherListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ViewOtherListHeaderBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // The 0 is the count of observable local fields, so no property listeners are registered.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewOtherListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_other_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOtherListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_other_list_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOtherListHeaderBinding bind(@NonNull View view) {
    // The mapper resolves the binding class from the layout id, and the result is cast to this
    // base type.
    return (ViewOtherListHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_other_list_header);
  }
}

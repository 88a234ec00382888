/*
 * Declares the data-binding base for view_mine_header and exposes only its ConstraintLayout root.
 * ViewMineHeaderBindingImpl supplies the behaviour. The static factories use DataBindingUtil with
 * the default component, so the concrete instance comes from the app's binder mapper for this
 * layout id.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewMineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ViewMineHeaderBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    // The 0 is the number of observable local fields, so this layout registers no property
    // listeners.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_mine_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_mine_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMineHeaderBinding bind(@NonNull View view) {
    // The mapper chooses the binding class for the view's layout id, and the result is cast to
    // this base type.
    return (ViewMineHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_mine_header);
  }
}

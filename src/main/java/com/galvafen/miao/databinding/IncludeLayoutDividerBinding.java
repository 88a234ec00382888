/*
 * Gives the divider layout a binding type with static factories that go through DataBindingUtil.
 * It has no variables and no view fields.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeLayoutDividerBinding extends ViewDataBinding {

    /**
     * The caller supplies the local field count. IncludeLayoutDividerBindingImpl passes 0 because
     * nothing is observed.
     */
    public IncludeLayoutDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

  @NonNull
  public static IncludeLayoutDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_layout_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_layout_divider, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLayoutDividerBinding bind(@NonNull View view) {
    return (IncludeLayoutDividerBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_layout_divider);
  }
}

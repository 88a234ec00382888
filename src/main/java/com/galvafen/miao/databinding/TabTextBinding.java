/*
 * Abstract data-binding base for tab_text with no view fields. Its helpers inflate or bind the
 * layout through DataBindingUtil's default component and cast the result to this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class TabTextBinding extends ViewDataBinding {

  /**
   * The local field count is left to the caller; the subclass passes 0.
   */
  public TabTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.tab_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout params are
    // dropped.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.tab_text, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TabTextBinding bind(@NonNull View view) {
    return (TabTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.tab_text);
  }
}

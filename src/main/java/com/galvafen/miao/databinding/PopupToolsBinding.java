/*
 * Abstract data-binding base for popup_tools exposing one AppCompatTextView. Its static helpers
 * inflate or bind the layout through DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class PopupToolsBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static initializer below rather than at the declaration. It is therefore not
   * a compile-time constant and is read at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatTextView textView;

  static {
    DEFAULT_VALUE = 0;
  }

  public PopupToolsBinding(Object _bindingComponent, View _root, AppCompatTextView textView) {
    // Zero local field slots, so this layout observes no fields.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  @NonNull
  public static PopupToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.popup_tools, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its XML layout params are not applied.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.popup_tools, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopupToolsBinding bind(@NonNull View view) {
    return (PopupToolsBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.popup_tools);
  }
}

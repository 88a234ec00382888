package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * No observed fields, so the super call passes 0.
 */
public abstract class PopupToolsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatTextView textView;

  static {
    DEFAULT_VALUE = 0;
  }

  public PopupToolsBinding(Object _bindingComponent, View _root, AppCompatTextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}

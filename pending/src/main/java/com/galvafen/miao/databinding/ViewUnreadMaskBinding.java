package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Hands the caller's local field count straight to the ViewDataBinding base class.
 */
public abstract class ViewUnreadMaskBinding extends ViewDataBinding {
  public ViewUnreadMaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

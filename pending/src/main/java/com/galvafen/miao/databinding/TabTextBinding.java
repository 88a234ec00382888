package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The observed-field count comes from the caller instead of being fixed.
 */
public abstract class TabTextBinding extends ViewDataBinding {

  public TabTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the small-avatar include, with no view fields or variables.
 */
public abstract class IncludeSmallAvatarBinding extends ViewDataBinding {

  public IncludeSmallAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

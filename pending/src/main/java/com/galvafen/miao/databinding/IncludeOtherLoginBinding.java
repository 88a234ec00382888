package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the other-login include; it exposes no view fields or variables.
 */
public abstract class IncludeOtherLoginBinding extends ViewDataBinding {

  /**
   * Passes the local field count through to ViewDataBinding, which sizes its observable-field
   * slots from it.
   */
  public IncludeOtherLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

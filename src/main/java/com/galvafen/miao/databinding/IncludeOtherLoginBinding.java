/*
 * Declares the typed binding for the include_other_login layout. Its static factories inflate or
 * bind that layout through DataBindingUtil with the default binding component, and the library
 * returns a concrete subclass that holds the dirty-flag logic.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeOtherLoginBinding extends ViewDataBinding {

  /**
   * Passes the local field count straight to ViewDataBinding. The concrete subclass passes zero
   * because it observes no fields.
   */
  public IncludeOtherLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeOtherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast to this type is implicit in DataBindingUtil's generic return, so the layout must
    // map to a subclass of this binding.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_other_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller has to place the
    // returned root view itself.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_other_login, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeOtherLoginBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The cast assumes the view came from
    // include_other_login.
    return (IncludeOtherLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_other_login);
  }
}

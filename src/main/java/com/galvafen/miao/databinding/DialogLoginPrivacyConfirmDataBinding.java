/*
 * Abstract data binding for the login privacy confirm layout: it exposes one nested binding,
 * includedBinding. Its static factories inflate or bind the layout through DataBindingUtil with
 * the default component, which returns the concrete subclass.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogLoginPrivacyConfirmDataBinding extends ViewDataBinding {
  /**
   * Left blank here and assigned in the static block, so it is not a compile-time constant and is
   * read at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final DialogLoginPrivacyConfirmBinding includedBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogLoginPrivacyConfirmDataBinding(Object _bindingComponent, View _root,
      DialogLoginPrivacyConfirmBinding includedBinding) {
    // The 0 is the count of observable local fields; this layout watches none.
    super(_bindingComponent, _root, 0);
    this.includedBinding = includedBinding;
  }

  @NonNull
  public static DialogLoginPrivacyConfirmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_login_privacy_confirm_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginPrivacyConfirmDataBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_login_privacy_confirm_data, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginPrivacyConfirmDataBinding bind(@NonNull View view) {
    return (DialogLoginPrivacyConfirmDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_login_privacy_confirm_data);
  }
}

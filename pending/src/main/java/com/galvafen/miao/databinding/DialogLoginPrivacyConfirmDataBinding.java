package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoginPrivacyConfirmDataBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final DialogLoginPrivacyConfirmBinding includedBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogLoginPrivacyConfirmDataBinding(Object _bindingComponent, View _root,
      DialogLoginPrivacyConfirmBinding includedBinding) {
    // Zero observed local fields: the included binding alone carries the layout's views.
    super(_bindingComponent, _root, 0);
    this.includedBinding = includedBinding;
  }
}

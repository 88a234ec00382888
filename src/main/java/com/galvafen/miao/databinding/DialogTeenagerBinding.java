/*
 * Abstract data-binding base for the teenager-mode dialog layout. It holds a password input, a
 * confirm button and a teenagerEnabled value, and a subclass implements setTeenagerEnabled. The
 * helpers inflate or bind dialog_teenager through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogTeenagerBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    public final MaterialButton confirmButton;

    public final XEditText etPwd;

    static {
        CLASS_INIT = 0;
    }

    public abstract void setTeenagerEnabled(Boolean teenagerEnabled);

    /**
     * Takes the input before the button; btnConfirm is stored as confirmButton.
     */
    public DialogTeenagerBinding(Object _bindingComponent, View _root, XEditText etPwd,
                                 MaterialButton btnConfirm) {
        // The zero declares no observed local fields.
        super(_bindingComponent, _root, 0);
        this.etPwd = etPwd;
        this.confirmButton = btnConfirm;
    }

    public Boolean teenagerEnabled;

  @NonNull
  public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_teenager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_teenager, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTeenagerBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from dialog_teenager.
    return (DialogTeenagerBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_teenager);
  }
}

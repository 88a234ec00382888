package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.galvafen.views.ActionEditText;

/**
 * Binding for the text-input dialog. It has no variables; the only binding is the background of
 * shadow.
 */
public abstract class DialogEditTextBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ActionEditText edit;

  @NonNull
  public final View shadow;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogEditTextBinding(Object _bindingComponent, View _root,
      AppCompatButton btnSend, ActionEditText edit, View shadow) {
    super(_bindingComponent, _root, 0);
    this.btnSend = btnSend;
    this.edit = edit;
    this.shadow = shadow;
  }
}

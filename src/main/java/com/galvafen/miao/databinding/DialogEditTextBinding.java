/*
 * Declares the data-binding base type for the dialog_edit_text layout: a send button, an
 * ActionEditText input and a shadow view, with no variables. Instances come from the two inflate
 * overloads or from bind. Each one is routed through DataBindingUtil with the default component
 * and the dialog_edit_text layout id, and the library's mapper builds the concrete subclass.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.galvafen.views.ActionEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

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
    // Zero observable fields, so nothing in this layout is watched for changes after binding.
    super(_bindingComponent, _root, 0);
    this.btnSend = btnSend;
    this.edit = edit;
    this.shadow = shadow;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_edit_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_edit_text, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditTextBinding bind(@NonNull View view) {
    return (DialogEditTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_edit_text);
  }
}

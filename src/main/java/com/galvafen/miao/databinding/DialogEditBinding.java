/*
 * Declares the data-binding base type for the dialog_edit layout: two input fields, three text
 * views, a submit button and a title. A single EditDialog.EditParams variable feeds every
 * expression. Callers create the binding through inflate or bind, then hand the parameters over
 * with setParams. The subclass stores them, marks them dirty and requests a rebind that fills the
 * title, button and cancel texts and toggles the left, right and hin views. getParams returns
 * whatever was last set, null before that.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.dialog.EditDialog;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogEditBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final XEditText edit;

  @NonNull
  public final XEditText editSingle;

  @NonNull
  public final AppCompatTextView hin;

  @NonNull
  public final AppCompatTextView left;

  @NonNull
  public final AppCompatTextView right;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView title;

  /**
   * Nullable; a null value binds as null texts and false flags.
   */
  public EditDialog.EditParams mParams;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogEditBinding(Object _bindingComponent, View _root,
      AppCompatTextView left, MaterialButton submit, XEditText edit, XEditText editSingle,
      AppCompatTextView hin, AppCompatTextView right, TextView title) {
    super(_bindingComponent, _root, 0);
    this.left = left;
    this.submit = submit;
    this.edit = edit;
    this.editSingle = editSingle;
    this.hin = hin;
    this.right = right;
    this.title = title;
  }

  /**
   * The subclass stores the object and marks bit 0x1 dirty; the views update on the next
   * executeBindings, not inside this call.
   */
  public abstract void setParams(EditDialog.EditParams params);

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_edit, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditBinding bind(@NonNull View view) {
    return (DialogEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_edit);
  }

  @Nullable
  public EditDialog.EditParams getParams() {
    return mParams;
  }
}

/*
 * Declares the data-binding base type for the dialog_dynamic_more layout, holding three text views
 * and the enabled variable its expressions read. Callers inflate or bind through DataBindingUtil,
 * then push the variable with setEnabled. The concrete subclass stores the value, marks it dirty
 * and requests a rebind. getEnabled returns the last stored value, which stays null until set.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogDynamicMoreBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView deleteTextView;

  @NonNull
  public final AppCompatTextView singleView;

  /**
   * Boxed and nullable; the subclass reads it through safeUnbox, so null counts as false.
   */
  public Boolean mEnabled;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogDynamicMoreBinding(Object _bindingComponent, View _root,
      AppCompatTextView cancel, AppCompatTextView deleteTextView, AppCompatTextView singleView) {
    super(_bindingComponent, _root, 0);
    this.cancel = cancel;
    this.deleteTextView = deleteTextView;
    this.singleView = singleView;
  }

  /**
   * Implemented by the subclass, which records the value and schedules a rebind rather than
   * touching views directly.
   */
  public abstract void setEnabled(Boolean enabled);

  @NonNull
  public static DialogDynamicMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_dynamic_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_dynamic_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDynamicMoreBinding bind(@NonNull View view) {
    return (DialogDynamicMoreBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_dynamic_more);
  }

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }
}

/*
 * Declares the data-binding base type for the dialog_dynamic_more_visible layout: three view
 * references plus the enabled variable that drives which indicator is shown. The concrete subclass
 * implements setEnabled to store the value and schedule a rebind. getEnabled hands back the stored
 * value, which is null until first set. Instances come from the inflate and bind helpers, which
 * defer to DataBindingUtil with the default component.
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

public abstract class DialogDynamicMoreVisibleBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView allText;

  @NonNull
  public final View allView;

  @NonNull
  public final View singleView;

  /**
   * A null here binds as false, because the subclass unboxes it with safeUnbox.
   */
  public Boolean mEnabled;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogDynamicMoreVisibleBinding(Object _bindingComponent, View _root,
      View singleView, AppCompatTextView allText, View allView) {
    super(_bindingComponent, _root, 0);
    this.singleView = singleView;
    this.allText = allText;
    this.allView = allView;
  }

  public abstract void setEnabled(Boolean enabled);

  @NonNull
  public static DialogDynamicMoreVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_dynamic_more_visible, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDynamicMoreVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_dynamic_more_visible, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the library to map dialog_dynamic_more_visible to this type.
   */
  public static DialogDynamicMoreVisibleBinding bind(@NonNull View view) {
    return (DialogDynamicMoreVisibleBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_dynamic_more_visible);
  }

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }
}

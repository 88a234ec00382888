package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dynamic "more" dialog. Its one variable, mEnabled, controls whether singleView
 * is shown.
 */
public abstract class DialogDynamicMoreBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView deleteTextView;

  @NonNull
  public final AppCompatTextView singleView;

  /**
   * Nullable Boolean; a null value binds as false.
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

  public abstract void setEnabled(Boolean enabled);
}

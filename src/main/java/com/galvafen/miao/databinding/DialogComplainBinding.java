/*
 * Declares the data-binding base type for the dialog_complain layout: it holds the five views the
 * layout exposes by id. Its static entry points either inflate the layout or attach to an already
 * inflated view. Both inflate overloads and bind go through DataBindingUtil with the default
 * component, and the library's mapper builds the concrete subclass. The layout declares no
 * variables, so the binding carries views only.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogComplainBinding extends ViewDataBinding {
  /**
   * Zero because the layout has no observable fields to watch; the same zero is passed to the
   * super constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final View _perch;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final LinearLayoutCompat llExtra;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final AppCompatTextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogComplainBinding(Object _bindingComponent, View _root,
      View _perch, AppCompatTextView cancel, ImageView titleIcon, LinearLayoutCompat llExtra,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, 0);
    this._perch = _perch;
    this.cancel = cancel;
    this.titleIcon = titleIcon;
    this.llExtra = llExtra;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_complain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_complain, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogComplainBinding bind(@NonNull View view) {
    // Has the library build a binding for an already inflated view; the cast assumes the mapper
    // returns this type for dialog_complain.
    return (DialogComplainBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_complain);
  }
}

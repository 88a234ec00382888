package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the complain dialog with five view fields and no bound variables, which is why
 * LOCAL_FIELD_COUNT is 0.
 */
public abstract class DialogComplainBinding extends ViewDataBinding {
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
    // The trailing 0 is the observable-field count and has to stay equal to LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this._perch = _perch;
    this.cancel = cancel;
    this.titleIcon = titleIcon;
    this.llExtra = llExtra;
    this.titleText = titleText;
  }
}

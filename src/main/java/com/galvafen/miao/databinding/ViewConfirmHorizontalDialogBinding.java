/*
 * Abstract data binding base for the horizontal confirm dialog layout: it holds a MaterialButton
 * confirm button, a close icon and three TextViews, plus a ConfirmParams variable that a subclass
 * renders. The inflate and bind factories call DataBindingUtil with the default component. That
 * call builds the concrete binding registered for view_confirm_horizontal_dialog and returns it as
 * this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.components.ConfirmParams;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ViewConfirmHorizontalDialogBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, which matches the 0 passed to the base constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Written by the subclass's setParams and returned as-is by getParams.
   */
  public ConfirmParams mParams;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView cancelView;

  public ViewConfirmHorizontalDialogBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, @NonNull MaterialButton confirmButton,
      @NonNull AppCompatImageView iconView, @NonNull TextView titleView,
      @NonNull TextView tvContent, @NonNull TextView cancelView) {
    // The 0 is the number of local observable fields.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.tvContent = tvContent;
    this.cancelView = cancelView;
  }

  /**
   * ViewConfirmHorizontalDialogBindingImpl implements this by storing params and scheduling a
   * rebind.
   */
  public abstract void setParams(@Nullable ConfirmParams params);

  @NonNull
  public static ViewConfirmHorizontalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_confirm_horizontal_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConfirmHorizontalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_confirm_horizontal_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewConfirmHorizontalDialogBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the view is bound with a different binding class.
    return (ViewConfirmHorizontalDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_confirm_horizontal_dialog);
  }

  @Nullable
  public ConfirmParams getParams() {
    return mParams;
  }
}

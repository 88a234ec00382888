/*
 * Abstract data binding base for the confirm dialog layout: it holds the five bound views as final
 * fields and a ConfirmParams variable that a subclass renders. The static inflate and bind methods
 * go through DataBindingUtil with the default component. That call builds the concrete binding
 * registered for view_confirm_dialog and returns it as this base type.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.ConfirmParams;
import com.galvafen.views.ShapeBgTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ViewConfirmDialogBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, which matches the 0 passed to the base constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Written by the subclass's setParams and returned unchanged by getParams.
   */
  public ConfirmParams mParams;

  @NonNull
  public final ShapeBgTextView confirmButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView cancelView;

  public ViewConfirmDialogBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      @NonNull ShapeBgTextView confirmButton, @NonNull AppCompatImageView iconView,
      @NonNull TextView titleView, @NonNull TextView tvContent, @NonNull TextView cancelView) {
    // The 0 is the number of local observable fields this binding tracks.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.tvContent = tvContent;
    this.cancelView = cancelView;
  }

  /**
   * ViewConfirmDialogBindingImpl implements this by storing params and scheduling a rebind.
   */
  public abstract void setParams(@Nullable ConfirmParams params);

  @NonNull
  public static ViewConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_confirm_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_confirm_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewConfirmDialogBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the view was bound with a different binding class.
    return (ViewConfirmDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_confirm_dialog);
  }

  @Nullable
  public ConfirmParams getParams() {
    return mParams;
  }
}

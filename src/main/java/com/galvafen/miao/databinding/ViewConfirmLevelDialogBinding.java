/*
 * Abstract data binding base for the confirm level dialog layout, created through DataBindingUtil
 * with the default component from its inflate and bind factories. It declares no binding variable
 * and passes 0 local observable fields to the base class. Of the seven views its constructor
 * receives, it keeps the confirm button, the close icon and the title as fields.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewConfirmLevelDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleView;

  public ViewConfirmLevelDialogBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      @NonNull MaterialButton confirmButton,
      @NonNull AppCompatImageView iconView, @NonNull TextView tv90, @NonNull TextView tv80,
      @NonNull TextView tv70, @NonNull TextView tv60, @NonNull TextView titleView) {
    // The 0 is the number of local observable fields.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewConfirmLevelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root. The library returns the
    // concrete binding registered for view_confirm_level_dialog.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_confirm_level_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConfirmLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_confirm_level_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewConfirmLevelDialogBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the view is bound with a different binding class.
    return (ViewConfirmLevelDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_confirm_level_dialog);
  }
}

/*
 * Declares the data-binding base for view_pay_success, exposing the confirm button, the close
 * image and the expiry TextView. ViewPaySuccessBindingImpl supplies the binding logic. The static
 * factories use DataBindingUtil with the default component, so the concrete class comes from the
 * app's binder mapper.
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

public abstract class ViewPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSure;

  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final TextView tvExpire;

  public ViewPaySuccessBinding(Object _bindingComponent, View _root,
      MaterialButton btnSure, AppCompatImageView imvClose, TextView tvExpire) {
    // The 0 is the observable local field count, so the layout registers no property listeners.
    super(_bindingComponent, _root, 0);
    this.btnSure = btnSure;
    this.imvClose = imvClose;
    this.tvExpire = tvExpire;
  }

  @NonNull
  public static ViewPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_pay_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_pay_success, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPaySuccessBinding bind(@NonNull View view) {
    // The mapper chooses the binding class for this layout id, and the result is cast to this base
    // type.
    return (ViewPaySuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_pay_success);
  }
}

/*
 * Declares the data-binding base for view_prepay_dialog, holding a PrepayBean variable and four
 * views: confirm button, close image, title and price texts. setPrepay is abstract, so the
 * subclass that the data-binding mapper returns from these factories decides how a new bean
 * reaches the views. The factories use DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.PrepayBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ViewPrepayDialogBinding extends ViewDataBinding {
  /**
   * The bean last handed to the binding. Subclasses are expected to assign it in setPrepay, and
   * writing it directly does not request a rebind here.
   */
  public PrepayBean prepay;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  public ViewPrepayDialogBinding(Object _bindingComponent, View _root,
      MaterialButton confirmButton, AppCompatImageView closeImage, TextView titleText,
      TextView priceText) {
    // The 0 is the observable local field count, so this layout registers no property listeners.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  /**
   * The only entry point this class declares for a new bean. Null is allowed by the annotation.
   */
  public abstract void setPrepay(@Nullable PrepayBean prepay);

  @NonNull
  public static ViewPrepayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_prepay_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPrepayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_prepay_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPrepayDialogBinding bind(@NonNull View view) {
    // The mapper picks the concrete class for this layout id, and the result is cast to this base
    // type.
    return (ViewPrepayDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_prepay_dialog);
  }
}

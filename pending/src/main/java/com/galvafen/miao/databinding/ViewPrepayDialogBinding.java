package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.PrepayBean;

public abstract class ViewPrepayDialogBinding extends ViewDataBinding {
  public PrepayBean prepay;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  /**
   * The 0 means no observable fields are tracked.
   */
  public ViewPrepayDialogBinding(Object _bindingComponent, View _root,
      MaterialButton confirmButton, AppCompatImageView closeImage, TextView titleText,
      TextView priceText) {
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  /**
   * Implementations are expected to store the bean and schedule a rebind; a null argument is
   * allowed.
   */
  public abstract void setPrepay(@Nullable PrepayBean prepay);
}

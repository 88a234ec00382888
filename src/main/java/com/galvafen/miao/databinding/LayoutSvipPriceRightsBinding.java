package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.NewNestedScrollView;

public final class LayoutSvipPriceRightsBinding implements ViewBinding {
  @NonNull
  private final NewNestedScrollView rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final FrameLayout flDeduct;

  @NonNull
  public final ImageView ivDiscountCheck;

  @NonNull
  public final LinearLayoutCompat llRightSvipContent;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final NewNestedScrollView scrollView;

  @NonNull
  public final TextView tvDiscountContent;

  private LayoutSvipPriceRightsBinding(@NonNull NewNestedScrollView rootView, @NonNull TextView btnPay, @NonNull FrameLayout flDeduct, @NonNull ImageView ivDiscountCheck, @NonNull LinearLayoutCompat llRightSvipContent, @NonNull RecyclerView rvPrices, @NonNull NewNestedScrollView scrollView, @NonNull TextView tvDiscountContent) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.flDeduct = flDeduct;
    this.ivDiscountCheck = ivDiscountCheck;
    this.llRightSvipContent = llRightSvipContent;
    this.rvPrices = rvPrices;
    this.scrollView = scrollView;
    this.tvDiscountContent = tvDiscountContent;
  }

  @Override
  @NonNull
  public NewNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSvipPriceRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSvipPriceRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_svip_price_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSvipPriceRightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.fl_deduct;
      FrameLayout flDeduct = ViewBindings.findChildViewById(rootView, id);
      if (flDeduct == null) {
        break missingId;
      }

      id = R.id.iv_discount_check;
      ImageView ivDiscountCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountCheck == null) {
        break missingId;
      }

      id = R.id.ll_right_svip_content;
      LinearLayoutCompat llRightSvipContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightSvipContent == null) {
        break missingId;
      }

      id = R.id.rvPrices;
      RecyclerView rvPrices = ViewBindings.findChildViewById(rootView, id);
      if (rvPrices == null) {
        break missingId;
      }

      NewNestedScrollView scrollView = (NewNestedScrollView) rootView;

      id = R.id.tv_discount_content;
      TextView tvDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountContent == null) {
        break missingId;
      }

      return new LayoutSvipPriceRightsBinding((NewNestedScrollView) rootView, btnPay, flDeduct, ivDiscountCheck, llRightSvipContent, rvPrices, scrollView, tvDiscountContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

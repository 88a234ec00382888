package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.NewNestedScrollView;

public final class LayoutVipPriceRightsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final LinearLayout llRefundHint;

  @NonNull
  public final LinearLayoutCompat llRightSvipContent;

  @NonNull
  public final LinearLayoutCompat llRightVipContent;

  @NonNull
  public final LinearLayout llSvipRights;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final NewNestedScrollView scrollView;

  @NonNull
  public final TextView tvRefundHintTop;

  @NonNull
  public final TextView tvUpgradeSvip;

  private LayoutVipPriceRightsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPay, @NonNull LinearLayout llRefundHint, @NonNull LinearLayoutCompat llRightSvipContent, @NonNull LinearLayoutCompat llRightVipContent, @NonNull LinearLayout llSvipRights, @NonNull RecyclerView rvPrices, @NonNull NewNestedScrollView scrollView, @NonNull TextView tvRefundHintTop, @NonNull TextView tvUpgradeSvip) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.llRefundHint = llRefundHint;
    this.llRightSvipContent = llRightSvipContent;
    this.llRightVipContent = llRightVipContent;
    this.llSvipRights = llSvipRights;
    this.rvPrices = rvPrices;
    this.scrollView = scrollView;
    this.tvRefundHintTop = tvRefundHintTop;
    this.tvUpgradeSvip = tvUpgradeSvip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPriceRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPriceRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_price_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPriceRightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_refund_hint;
      LinearLayout llRefundHint = ViewBindings.findChildViewById(rootView, id);
      if (llRefundHint == null) {
        break missingId;
      }

      id = R.id.ll_right_svip_content;
      LinearLayoutCompat llRightSvipContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightSvipContent == null) {
        break missingId;
      }

      id = R.id.ll_right_vip_content;
      LinearLayoutCompat llRightVipContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightVipContent == null) {
        break missingId;
      }

      id = R.id.ll_svip_rights;
      LinearLayout llSvipRights = ViewBindings.findChildViewById(rootView, id);
      if (llSvipRights == null) {
        break missingId;
      }

      id = R.id.rvPrices;
      RecyclerView rvPrices = ViewBindings.findChildViewById(rootView, id);
      if (rvPrices == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NewNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_refund_hint_top;
      TextView tvRefundHintTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundHintTop == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_svip;
      TextView tvUpgradeSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSvip == null) {
        break missingId;
      }

      return new LayoutVipPriceRightsBinding((FrameLayout) rootView, btnPay, llRefundHint, llRightSvipContent, llRightVipContent, llSvipRights, rvPrices, scrollView, tvRefundHintTop, tvUpgradeSvip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

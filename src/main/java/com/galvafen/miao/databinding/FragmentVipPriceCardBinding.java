package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galvafen.miao.R;

public final class FragmentVipPriceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivIconSvip;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final ImageView ivTitleMid;

  @NonNull
  public final LinearLayout llSvipTitle;

  @NonNull
  public final LinearLayout llVipSingleTitle;

  @NonNull
  public final LinearLayout llVipTitle;

  @NonNull
  public final TextView tvDeductionHint;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRefundHint;

  @NonNull
  public final TextView tvTabSvip;

  @NonNull
  public final TextView tvTabVip;

  @NonNull
  public final TextView tvTitleSvip;

  @NonNull
  public final TextView tvTitleVip;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentVipPriceCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHeader, @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivIconSvip, @NonNull ImageView ivIconVip, @NonNull ImageView ivTitleMid, @NonNull LinearLayout llSvipTitle, @NonNull LinearLayout llVipSingleTitle, @NonNull LinearLayout llVipTitle, @NonNull TextView tvDeductionHint, @NonNull TextView tvHistory, @NonNull TextView tvNickname, @NonNull TextView tvPrivacy, @NonNull TextView tvRefundHint, @NonNull TextView tvTabSvip, @NonNull TextView tvTabVip, @NonNull TextView tvTitleSvip, @NonNull TextView tvTitleVip, @NonNull TextView tvVipStatus, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivAvatar = ivAvatar;
    this.ivIconSvip = ivIconSvip;
    this.ivIconVip = ivIconVip;
    this.ivTitleMid = ivTitleMid;
    this.llSvipTitle = llSvipTitle;
    this.llVipSingleTitle = llVipSingleTitle;
    this.llVipTitle = llVipTitle;
    this.tvDeductionHint = tvDeductionHint;
    this.tvHistory = tvHistory;
    this.tvNickname = tvNickname;
    this.tvPrivacy = tvPrivacy;
    this.tvRefundHint = tvRefundHint;
    this.tvTabSvip = tvTabSvip;
    this.tvTabVip = tvTabVip;
    this.tvTitleSvip = tvTitleSvip;
    this.tvTitleVip = tvTitleVip;
    this.tvVipStatus = tvVipStatus;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPriceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_price_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPriceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon_svip;
      ImageView ivIconSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSvip == null) {
        break missingId;
      }

      id = R.id.iv_icon_vip;
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.iv_title_mid;
      ImageView ivTitleMid = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMid == null) {
        break missingId;
      }

      id = R.id.ll_svip_title;
      LinearLayout llSvipTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSvipTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip_single_title;
      LinearLayout llVipSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVipSingleTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip_title;
      LinearLayout llVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_deduction_hint;
      TextView tvDeductionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionHint == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_refund_hint;
      TextView tvRefundHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundHint == null) {
        break missingId;
      }

      id = R.id.tv_tab_svip;
      TextView tvTabSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSvip == null) {
        break missingId;
      }

      id = R.id.tv_tab_vip;
      TextView tvTabVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTabVip == null) {
        break missingId;
      }

      id = R.id.tv_title_svip;
      TextView tvTitleSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSvip == null) {
        break missingId;
      }

      id = R.id.tv_title_vip;
      TextView tvTitleVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVipPriceCardBinding((LinearLayout) rootView, flHeader, ivAvatar, ivIconSvip, ivIconVip, ivTitleMid, llSvipTitle, llVipSingleTitle, llVipTitle, tvDeductionHint, tvHistory, tvNickname, tvPrivacy, tvRefundHint, tvTabSvip, tvTabVip, tvTitleSvip, tvTitleVip, tvVipStatus, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

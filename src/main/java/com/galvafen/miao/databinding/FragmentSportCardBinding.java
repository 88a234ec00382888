package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentSportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleWithText;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final LinearLayout llSplash;

  @NonNull
  public final TextView tvAdsSubmit;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFishNum;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvRewardsHint;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final LayoutDividerBinding vDivider;

  @NonNull
  public final LayoutDividerBinding vDividerSplash;

  private FragmentSportCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo, @NonNull FrameLayout flContentContainer, @NonNull ImageView ivTitle, @NonNull ImageView ivTitleWithText, @NonNull LinearLayout llAds, @NonNull LinearLayout llRedPacket, @NonNull LinearLayout llSplash, @NonNull TextView tvAdsSubmit, @NonNull TextView tvEndTime, @NonNull TextView tvFishNum, @NonNull TextView tvOthers, @NonNull TextView tvPageTitle, @NonNull TextView tvRewardsHint, @NonNull TextView tvRule, @NonNull TextView tvSubmit, @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTotalNum, @NonNull LayoutDividerBinding vDivider, @NonNull LayoutDividerBinding vDividerSplash) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.flContentContainer = flContentContainer;
    this.ivTitle = ivTitle;
    this.ivTitleWithText = ivTitleWithText;
    this.llAds = llAds;
    this.llRedPacket = llRedPacket;
    this.llSplash = llSplash;
    this.tvAdsSubmit = tvAdsSubmit;
    this.tvEndTime = tvEndTime;
    this.tvFishNum = tvFishNum;
    this.tvOthers = tvOthers;
    this.tvPageTitle = tvPageTitle;
    this.tvRewardsHint = tvRewardsHint;
    this.tvRule = tvRule;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTotalNum = tvTotalNum;
    this.vDivider = vDivider;
    this.vDividerSplash = vDividerSplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_with_text;
      ImageView ivTitleWithText = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleWithText == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.ll_red_packet;
      LinearLayout llRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.ll_splash;
      LinearLayout llSplash = ViewBindings.findChildViewById(rootView, id);
      if (llSplash == null) {
        break missingId;
      }

      id = R.id.tv_ads_submit;
      TextView tvAdsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsSubmit == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fish_num;
      TextView tvFishNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFishNum == null) {
        break missingId;
      }

      id = R.id.tv_others;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_rewards_hint;
      TextView tvRewardsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsHint == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      LayoutDividerBinding binding_vDivider = LayoutDividerBinding.bind(vDivider);

      id = R.id.v_divider_splash;
      View vDividerSplash = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSplash == null) {
        break missingId;
      }
      LayoutDividerBinding binding_vDividerSplash = LayoutDividerBinding.bind(vDividerSplash);

      return new FragmentSportCardBinding((LinearLayout) rootView, btnGo, flContentContainer, ivTitle, ivTitleWithText, llAds, llRedPacket, llSplash, tvAdsSubmit, tvEndTime, tvFishNum, tvOthers, tvPageTitle, tvRewardsHint, tvRule, tvSubmit, tvTitle, tvTotalNum, binding_vDivider, binding_vDividerSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

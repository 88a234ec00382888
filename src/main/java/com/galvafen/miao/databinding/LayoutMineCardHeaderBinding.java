// Generated view binding of layout layout_mine_card_header.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.user.mine.level.MineLevelView;
import com.galvafen.views.ShapeBgLinearLayout;
import com.galvafen.views.ShapeBgTextView;

public final class LayoutMineCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUserInfo;

  @NonNull
  public final ShapeBgTextView tvSetting;

  @NonNull
  public final ShapeBgTextView tvLevelLabel;

  @NonNull
  public final ShapeBgTextView tvLevelText;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final MineLevelView levelCard;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivVipCenter;

  @NonNull
  public final TextView tvTitleOpenVip;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final ShapeBgLinearLayout llWorkVisibility;

  @NonNull
  public final TextView editorPrivate;

  private LayoutMineCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayoutCompat llUserInfo, @NonNull ShapeBgTextView tvSetting, @NonNull ShapeBgTextView tvLevelLabel, @NonNull ShapeBgTextView tvLevelText, @NonNull RecyclerView rvLabels, @NonNull RecyclerView rvMedal, @NonNull MineLevelView levelCard, @NonNull ConstraintLayout clVip, @NonNull ImageView ivVipCenter, @NonNull TextView tvTitleOpenVip, @NonNull TextView tvOpenVip, @NonNull ShapeBgLinearLayout llWorkVisibility, @NonNull TextView editorPrivate) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.tvSetting = tvSetting;
    this.tvLevelLabel = tvLevelLabel;
    this.tvLevelText = tvLevelText;
    this.rvLabels = rvLabels;
    this.rvMedal = rvMedal;
    this.levelCard = levelCard;
    this.clVip = clVip;
    this.ivVipCenter = ivVipCenter;
    this.tvTitleOpenVip = tvTitleOpenVip;
    this.tvOpenVip = tvOpenVip;
    this.llWorkVisibility = llWorkVisibility;
    this.editorPrivate = editorPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineCardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayoutCompat llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      ShapeBgTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvLevelLabel;
      ShapeBgTextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tvLevelText;
      ShapeBgTextView tvLevelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelText == null) {
        break missingId;
      }

      id = R.id.rv_labels;
      RecyclerView rvLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.rvMedal;
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      id = R.id.levelCard;
      MineLevelView levelCard = ViewBindings.findChildViewById(rootView, id);
      if (levelCard == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.ivVipCenter;
      ImageView ivVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCenter == null) {
        break missingId;
      }

      id = R.id.tvTitleOpenVip;
      TextView tvTitleOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOpenVip == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.ll_work_visibility;
      ShapeBgLinearLayout llWorkVisibility = ViewBindings.findChildViewById(rootView, id);
      if (llWorkVisibility == null) {
        break missingId;
      }

      id = R.id.editorPrivate;
      TextView editorPrivate = ViewBindings.findChildViewById(rootView, id);
      if (editorPrivate == null) {
        break missingId;
      }

      return new LayoutMineCardHeaderBinding((LinearLayout) rootView, ivBg, ivAvatar, llUserInfo, tvSetting, tvLevelLabel, tvLevelText, rvLabels, rvMedal, levelCard, clVip, ivVipCenter, tvTitleOpenVip, tvOpenVip, llWorkVisibility, editorPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

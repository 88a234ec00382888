// Generated view binding of layout layout_other_card_header.xml, written as the view binding compiler writes it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.ShapeBgTextView;

public final class LayoutOtherCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivTalkStatus;

  @NonNull
  public final ShapeBgTextView tvTalkDesc;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final TextView tvWorkCount;

  private LayoutOtherCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivMore, @NonNull ImageView ivTalkStatus, @NonNull ShapeBgTextView tvTalkDesc, @NonNull RecyclerView rvLabels, @NonNull RecyclerView rvMedal, @NonNull TextView tvWorkCount) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivTalkStatus = ivTalkStatus;
    this.tvTalkDesc = tvTalkDesc;
    this.rvLabels = rvLabels;
    this.rvMedal = rvMedal;
    this.tvWorkCount = tvWorkCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherCardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_other_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivTalkStatus;
      ImageView ivTalkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkStatus == null) {
        break missingId;
      }

      id = R.id.tv_talk_desc;
      ShapeBgTextView tvTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDesc == null) {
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

      id = R.id.tv_work_count;
      TextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCount == null) {
        break missingId;
      }

      return new LayoutOtherCardHeaderBinding((LinearLayout) rootView, ivBg, ivAvatar, ivMore, ivTalkStatus, tvTalkDesc, rvLabels, rvMedal, tvWorkCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

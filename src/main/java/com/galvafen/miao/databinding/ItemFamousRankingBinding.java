// Generated view binding of layout item_famous_ranking.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;

public final class ItemFamousRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final UserHeaderView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvLabelAge;

  private ItemFamousRankingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull TextView tvCount, @NonNull AppCompatTextView tvFollow, @NonNull UserHeaderView ivAvatar, @NonNull TextView tvNickname, @NonNull ImageView ivVip, @NonNull ImageView ivGender, @NonNull TextView tvLabelAge) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCount = tvCount;
    this.tvFollow = tvFollow;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.ivVip = ivVip;
    this.ivGender = ivGender;
    this.tvLabelAge = tvLabelAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamousRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamousRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_famous_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamousRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserHeaderView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_label_age;
      TextView tvLabelAge = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAge == null) {
        break missingId;
      }

      return new ItemFamousRankingBinding((LinearLayout) rootView, llContent, tvCount, tvFollow, ivAvatar, tvNickname, ivVip, ivGender, tvLabelAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout sign_item_follow.xml, written as the view binding compiler writes it.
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

public final class SignItemFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserHeaderView ivAvatar;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvLabelAge;

  private SignItemFollowBinding(@NonNull LinearLayout rootView, @NonNull UserHeaderView ivAvatar, @NonNull TextView tvFollow, @NonNull AppCompatTextView desc, @NonNull TextView tvNickname, @NonNull ImageView ivVip, @NonNull ImageView ivGender, @NonNull TextView tvLabelAge) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFollow = tvFollow;
    this.desc = desc;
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
  public static SignItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      UserHeaderView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      return new SignItemFollowBinding((LinearLayout) rootView, ivAvatar, tvFollow, desc, tvNickname, ivVip, ivGender, tvLabelAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout fragment_user_profile.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.components.TopInsetView;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LayoutRegisterPhoneBinding layoutPhone;

  @NonNull
  public final LayoutRegisterWechatBinding layoutWechat;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final TopInsetView vTop;

  @NonNull
  public final LinearLayout viewPrivacy;

  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCheck, @NonNull LayoutRegisterPhoneBinding layoutPhone, @NonNull LayoutRegisterWechatBinding layoutWechat, @NonNull TextView tvPrivacy, @NonNull AppCompatTextView tvSubtitle, @NonNull TopInsetView vTop, @NonNull LinearLayout viewPrivacy) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.layoutPhone = layoutPhone;
    this.layoutWechat = layoutWechat;
    this.tvPrivacy = tvPrivacy;
    this.tvSubtitle = tvSubtitle;
    this.vTop = vTop;
    this.viewPrivacy = viewPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      View layoutPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneView == null) {
        break missingId;
      }
      LayoutRegisterPhoneBinding layoutPhone = LayoutRegisterPhoneBinding.bind(layoutPhoneView);

      id = R.id.layout_wechat;
      View layoutWechatView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatView == null) {
        break missingId;
      }
      LayoutRegisterWechatBinding layoutWechat = LayoutRegisterWechatBinding.bind(layoutWechatView);

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      TopInsetView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.viewPrivacy;
      LinearLayout viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      return new FragmentUserProfileBinding((ConstraintLayout) rootView, ivCheck, layoutPhone, layoutWechat, tvPrivacy, tvSubtitle, vTop, viewPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

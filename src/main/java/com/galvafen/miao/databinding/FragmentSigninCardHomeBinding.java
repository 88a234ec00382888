// Generated view binding of layout fragment_signin_card_home.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.databinding.LayoutDividerBinding;

public final class FragmentSigninCardHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivRedpacket;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final LayoutDividerBinding vDivider;

  private FragmentSigninCardHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivRedpacket, @NonNull RecyclerView rv, @NonNull AppCompatTextView tvNickname, @NonNull LayoutDividerBinding vDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRedpacket = ivRedpacket;
    this.rv = rv;
    this.tvNickname = tvNickname;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninCardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninCardHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signin_card_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninCardHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_redpacket;
      ImageView ivRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpacket == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      LayoutDividerBinding binding_vDivider = LayoutDividerBinding.bind(vDivider);

      return new FragmentSigninCardHomeBinding((LinearLayout) rootView, ivAvatar, ivRedpacket, rv, tvNickname, binding_vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_card_header layout, a LinearLayoutCompat holding an avatar image and a nickname
 * text. bind looks up iv_avatar and then tv_nickname, in that order. The first one that is absent
 * makes it throw a NullPointerException naming that id, so a returned binding always holds both
 * views. The inflate overloads build the view tree and route it through bind.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeCardHeaderBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView avatarView;

  public final AppCompatTextView nicknameView;

  public HomeCardHeaderBinding(LinearLayoutCompat rootView,
      AppCompatImageView avatarView, AppCompatTextView nicknameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameView = nicknameView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static HomeCardHeaderBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, and that is the id the error message reports when the
    // block is left by break.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new HomeCardHeaderBinding((LinearLayoutCompat) rootView, avatarView, nicknameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

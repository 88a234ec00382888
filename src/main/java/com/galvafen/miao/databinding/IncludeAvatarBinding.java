/*
 * Declares the avatar-include binding: one ShapeableImageView field plus four layout variables (an
 * online flag, two entry-visibility flags and a UserInfo) that IncludeAvatarBindingImpl renders.
 * Values go in through the abstract setters, which the subclass uses to store them and schedule a
 * rebind. They come back out through the nullable getters. The static factories pass the
 * include_avatar layout to DataBindingUtil.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeAvatarBinding extends ViewDataBinding {
  public final ShapeableImageView avatarView;

  /**
   * Boxed, so each flag can be null; IncludeAvatarBindingImpl unboxes null to false.
   */
  public Boolean mOnline;

  public Boolean mShowChatEntry;

  public Boolean mShowFollowEntry;

  /**
   * Source of the photo, VIP state, message setting and normal-user check; when it is null, all of
   * those reads keep their defaults.
   */
  public UserInfo mUserInfo;

  public IncludeAvatarBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatarView) {
    // Zero observable slots: none of the four variables is watched for internal changes, only
    // replaced through its setter.
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
  }

  public abstract void setOnline(Boolean online);

  public abstract void setShowChatEntry(Boolean showChatEntry);

  public abstract void setShowFollowEntry(Boolean showFollowEntry);

  public abstract void setUserInfo(UserInfo userInfo);

  @NonNull
  public static IncludeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_avatar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_avatar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeAvatarBinding bind(@NonNull View view) {
    return (IncludeAvatarBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_avatar);
  }

  @Nullable
  public Boolean getOnline() {
    return mOnline;
  }

  @Nullable
  public Boolean getShowChatEntry() {
    return mShowChatEntry;
  }

  @Nullable
  public Boolean getShowFollowEntry() {
    return mShowFollowEntry;
  }

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }
}

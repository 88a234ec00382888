package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.UserInfo;

/**
 * There are no observed fields, the 0 below. Changes made inside a UserInfo rebind only when
 * setUserInfo is called again.
 */
public abstract class IncludeAvatarBinding extends ViewDataBinding {
  public final ShapeableImageView avatarView;

  public Boolean mOnline;

  public Boolean mShowChatEntry;

  public Boolean mShowFollowEntry;

  public UserInfo mUserInfo;

  public IncludeAvatarBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatarView) {
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
  }

  public abstract void setOnline(Boolean online);

  public abstract void setShowChatEntry(Boolean showChatEntry);

  public abstract void setShowFollowEntry(Boolean showFollowEntry);

  public abstract void setUserInfo(UserInfo userInfo);
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;

/**
 * One local field is observed, the included avatar binding, so the super call passes 1.
 */
public abstract class MsgItemRedpacketRankBinding extends ViewDataBinding {
  @NonNull
  public final IncludeAvatarBinding includeAvatar;

  public UserInfo mUserInfo;

  public MsgItemRedpacketRankBinding(Object _bindingComponent, View _root,
      IncludeAvatarBinding includeAvatar) {
    super(_bindingComponent, _root, 1);
    this.includeAvatar = includeAvatar;
  }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;

/**
 * Binding base class for the other user's chat row. It holds an included avatar layout, an
 * included chat content layout and the user info.
 */
public abstract class ItemChatOtherBinding extends ViewDataBinding {
  public final IncludeAvatarBinding includeAvatar;

  public final ItemChatContentBinding chatContent;

  public UserInfo mUserInfo;

  public ItemChatOtherBinding(Object _bindingComponent, View _root,
      IncludeAvatarBinding includeAvatar, ItemChatContentBinding chatContent) {
    // The 2 declares two observable local fields, which are the two included bindings.
    super(_bindingComponent, _root, 2);
    this.includeAvatar = includeAvatar;
    this.chatContent = chatContent;
  }
}

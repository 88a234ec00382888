/*
 * Exposes two included bindings of item_chat_other, the avatar include and the chat content, plus
 * a user info field. Static inflate and bind methods go through DataBindingUtil's default
 * component. Unlike the other row bindings here, it reserves two observed local field slots.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatOtherBinding extends ViewDataBinding {
  public final IncludeAvatarBinding includeAvatar;

  public final ItemChatContentBinding chatContent;

  /**
   * A plain field; this class declares no setter for it.
   */
  public UserInfo mUserInfo;

  public ItemChatOtherBinding(Object _bindingComponent, View _root,
      IncludeAvatarBinding includeAvatar, ItemChatContentBinding chatContent) {
    // Passes 2, reserving two observable local field slots instead of zero.
    super(_bindingComponent, _root, 2);
    this.includeAvatar = includeAvatar;
    this.chatContent = chatContent;
  }

  @NonNull
  public static ItemChatOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_other layout.
    return (ItemChatOtherBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other);
  }
}

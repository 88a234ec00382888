/*
 * Declares the binding for the chat item sent by the user: an avatar view plus an included chat
 * content binding, with a UserHeaderParams variable kept in a public field. No abstract setter is
 * declared for that variable; the implementation sets it through setVariable. The static helpers
 * inflate or bind item_chat_me through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.AvatarImageView;
import com.galvafen.miao.components.UserHeaderParams;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatMeBinding extends ViewDataBinding {
    public UserHeaderParams mUserHeaderParams;

    public ItemChatMeBinding(Object _bindingComponent, View _root, ItemChatContentBinding contentBinding,
            AvatarImageView avatar) {
        // One observed local field, used by the implementation for the included content binding.
        super(_bindingComponent, _root, 1);
        this.contentBinding = contentBinding;
        this.avatar = avatar;
    }
    public final ItemChatContentBinding contentBinding;
    public final AvatarImageView avatar;

  @NonNull
  public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_me, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_me, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMeBinding bind(@NonNull View view) {
    return (ItemChatMeBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_me);
  }
}

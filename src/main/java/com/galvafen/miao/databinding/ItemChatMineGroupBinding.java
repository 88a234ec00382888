/*
 * Declares the binding for the user's own group-card message: an avatar view plus an included
 * ItemChatContentGroupBinding, with a UserHeaderParams variable. setUserHeaderParams is abstract
 * so the implementation can flag and rebind, and getUserHeaderParams returns the stored field. The
 * static helpers inflate or bind item_chat_mine_group through DataBindingUtil with the default
 * component.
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

public abstract class ItemChatMineGroupBinding extends ViewDataBinding {
    /**
     * Holds the params last given to setUserHeaderParams; null until then.
     */
    public UserHeaderParams mUserHeaderParams;

    public ItemChatMineGroupBinding(Object _bindingComponent, View _root, ItemChatContentGroupBinding contentBinding,
            AvatarImageView avatar) {
        // One observed local field, available for the included group content binding.
        super(_bindingComponent, _root, 1);
        this.contentBinding = contentBinding;
        this.avatar = avatar;
    }
    public final ItemChatContentGroupBinding contentBinding;

    public abstract void setUserHeaderParams(UserHeaderParams userHeaderParams);
    public final AvatarImageView avatar;

  @NonNull
  public static ItemChatMineGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineGroupBinding bind(@NonNull View view) {
    return (ItemChatMineGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_group);
  }

  @Nullable
  public UserHeaderParams getUserHeaderParams() {
    return mUserHeaderParams;
  }
}

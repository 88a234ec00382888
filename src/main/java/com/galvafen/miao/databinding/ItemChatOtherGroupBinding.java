/*
 * Base type for a group chat row from another user. It exposes a nested content-group binding, the
 * avatar view and one bindable header-params variable. Static helpers inflate or bind the
 * item_chat_other_group layout through the default binding component, and a subclass must supply
 * setHeaderParams.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.AvatarImageView;
import com.galvafen.miao.components.UserHeaderParams;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatOtherGroupBinding extends ViewDataBinding {
  @NonNull
  public final ItemChatContentGroupBinding itemChatContentGroup;

  @NonNull
  public final AvatarImageView avatarImage;

  /**
   * Changing this through setHeaderParams flags it for rebinding; assigning the public field
   * directly sets no dirty bit, so the views do not update.
   */
  @Bindable
  public UserHeaderParams mHeaderParams;

  public ItemChatOtherGroupBinding(Object _bindingComponent, View _root,
      ItemChatContentGroupBinding itemChatContentGroup, AvatarImageView avatarImage) {
    // The 1 is the number of observable local fields, which the subclass uses for the nested
    // content-group binding.
    super(_bindingComponent, _root, 1);
    this.itemChatContentGroup = itemChatContentGroup;
    this.avatarImage = avatarImage;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setHeaderParams(@Nullable UserHeaderParams headerParams);

  @NonNull
  public static ItemChatOtherGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherGroupBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_other_group layout.
    return (ItemChatOtherGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other_group);
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    return mHeaderParams;
  }
}

/*
 * Base type for an image chat row from another user. It holds the image view and the user header
 * view and declares no variables. Static helpers inflate or bind the item_chat_other_img layout
 * with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Any variable values are handled by the subclass; this type only exposes the two views.
 */
public abstract class ItemChatOtherImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UserHeaderView userHeader;

  public ItemChatOtherImgBinding(Object _bindingComponent, View _root,
      ImageView imageView, UserHeaderView userHeader) {
    // Zero observable local fields, since nothing in this layout is bound to observable data.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.userHeader = userHeader;
  }

  @NonNull
  public static ItemChatOtherImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherImgBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_img, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherImgBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_other_img layout.
    return (ItemChatOtherImgBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other_img);
  }
}

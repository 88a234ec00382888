/*
 * Holds the image view and the user header view of the item_chat_mine_img layout. Its static
 * methods either inflate that layout or attach to a view that is already inflated, each through
 * DataBindingUtil with its default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatMineImgBinding extends ViewDataBinding {
  public final ImageView imvImg;

  public final UserHeaderView viewUserHeader;

  public ItemChatMineImgBinding(Object _bindingComponent, View _root,
      ImageView imvImg, UserHeaderView viewUserHeader) {
    // Zero observed local fields: this binding listens to no observable data in the layout.
    super(_bindingComponent, _root, 0);
    this.imvImg = imvImg;
    this.viewUserHeader = viewUserHeader;
  }

  @NonNull
  public static ItemChatMineImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the view is inflated using root's layout params but is not added to
    // root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineImgBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_img, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineImgBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_mine_img layout.
    return (ItemChatMineImgBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_img);
  }
}

/*
 * Declares the shape of the friend-group row binding: final references to its child views, three
 * bound variables, and static factories that inflate or bind the item_friend_group layout through
 * DataBindingUtil's default component. The variable fields are public and are written by the
 * abstract setters. A subclass implements those setters to flag dirty state and request a rebind.
 * Reading a field returns the last value set, which the views show only after the next bind runs.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.group.FriendGroupBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFriendGroupBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final View buttonItem;

  public final AppCompatImageView moreImage;

  public final View moreItem;

  /**
   * The group whose name the implementation writes into nameText.
   */
  public FriendGroupBean friendGroup;

  /**
   * Controls whether moreImage is visible; the implementation treats null as false.
   */
  public Boolean marked;

  /**
   * Passed as is to userHeader when the row binds.
   */
  public UserHeaderParams headerParams;

  public final UserHeaderView userHeader;

  public final AppCompatTextView nameText;

  public ItemFriendGroupBinding(Object _bindingComponent, View _root, UserHeaderView userHeader,
      View buttonItem, AppCompatImageView moreImage, View moreItem, AppCompatTextView nameText) {
    super(_bindingComponent, _root, DEFAULT_INDEX);
    this.userHeader = userHeader;
    this.buttonItem = buttonItem;
    this.moreImage = moreImage;
    this.moreItem = moreItem;
    this.nameText = nameText;
  }

  public abstract void setFriendGroup(FriendGroupBean item);

  public abstract void setMarked(Boolean item);

  public abstract void setHeaderParams(UserHeaderParams item);

  @NonNull
  public static ItemFriendGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_friend_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_friend_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated. The cast assumes the view came from item_friend_group.
   */
  public static ItemFriendGroupBinding bind(@NonNull View view) {
    return (ItemFriendGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_friend_group);
  }
}

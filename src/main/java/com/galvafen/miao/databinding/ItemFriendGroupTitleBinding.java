/*
 * Declares the binding for the friend-group section title row. It has no child-view fields, only a
 * title variable, and offers static factories that inflate or bind item_friend_group_title through
 * DataBindingUtil's default component. The subclass supplies setTitle, which is how a new title
 * reaches the text view.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFriendGroupTitleBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  /**
   * The last value given to setTitle; it appears on screen only after the next bind.
   */
  public String title;

  /**
   * The local field count is passed straight to ViewDataBinding; the implementation passes 0.
   */
  public ItemFriendGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String item);

  @NonNull
  public static ItemFriendGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_friend_group_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_friend_group_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_friend_group_title.
   */
  public static ItemFriendGroupTitleBinding bind(@NonNull View view) {
    return (ItemFriendGroupTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_friend_group_title);
  }
}

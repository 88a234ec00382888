/*
 * Declares the binding for the friend-group creation row. It holds the two item views and a title
 * variable, and offers static factories that inflate or bind item_friend_group_creation through
 * DataBindingUtil's default component. setTitle is left abstract, so the subclass decides how a
 * new title reaches the screen.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFriendGroupCreationBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final View createGroupItem;

  public final View sameCityItem;

  /**
   * Holds the last title passed to setTitle; it is shown only after a rebind.
   */
  public String title;

  public ItemFriendGroupCreationBinding(Object _bindingComponent, View _root,
      View createGroupItem, View sameCityItem) {
    super(_bindingComponent, _root, DEFAULT_INDEX);
    this.createGroupItem = createGroupItem;
    this.sameCityItem = sameCityItem;
  }

  public abstract void setTitle(String item);

  @NonNull
  public static ItemFriendGroupCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_friend_group_creation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendGroupCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_friend_group_creation, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_friend_group_creation.
   */
  public static ItemFriendGroupCreationBinding bind(@NonNull View view) {
    return (ItemFriendGroupCreationBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_friend_group_creation);
  }
}

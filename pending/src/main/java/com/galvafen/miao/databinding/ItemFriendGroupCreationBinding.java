package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a "create group" row. The title variable fills the text view, and the two item views
 * are only exposed for click handling.
 */
public abstract class ItemFriendGroupCreationBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final View createGroupItem;

  public final View sameCityItem;

  public String title;

  public ItemFriendGroupCreationBinding(Object _bindingComponent, View _root,
      View createGroupItem, View sameCityItem) {
    super(_bindingComponent, _root, DEFAULT_INDEX);
    this.createGroupItem = createGroupItem;
    this.sameCityItem = sameCityItem;
  }

  public abstract void setTitle(String item);
}

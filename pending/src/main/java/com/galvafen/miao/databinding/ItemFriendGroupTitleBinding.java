package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Title-only header binding. The field count comes from the caller instead of DEFAULT_INDEX.
 */
public abstract class ItemFriendGroupTitleBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public String title;

  public ItemFriendGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String item);
}

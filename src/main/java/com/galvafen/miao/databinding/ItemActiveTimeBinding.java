/*
 * Declares the abstract binding for the active time list item. It holds one TimeUnitItem and
 * leaves setting the item and binding its views to the implementing class, while static helpers
 * inflate or bind the item_active_time layout through the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.user.mine.TimeUnitItem;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemActiveTimeBinding extends ViewDataBinding {
    public TimeUnitItem item;

    public ItemActiveTimeBinding(Object _bindingComponent, View _root) {
        // Zero observable slots, so the item is only read during a binding pass and its later
        // changes are not watched.
        super(_bindingComponent, _root, 0);
    }
    public abstract void setItem(TimeUnitItem item);

  @NonNull
  public static ItemActiveTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_active_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_active_time, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemActiveTimeBinding bind(@NonNull View view) {
    return (ItemActiveTimeBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_active_time);
  }
}

/*
 * Declares the binding for the item_chat_work layout, which exposes a single WorkContentView. Its
 * factories inflate the layout, or attach to an existing view, through the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.WorkContentView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatWorkBinding extends ViewDataBinding {
    @NonNull
    public final WorkContentView contentView;
    public ItemChatWorkBinding(Object _bindingComponent, View _root
        ,WorkContentView contentView
    ) {
        // Zero local observable slots are requested, so no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }

  @NonNull
  public static ItemChatWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, which may be null.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_work, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatWorkBinding bind(@NonNull View view) {
    // The view is expected to be the root of an item_chat_work layout so the result can be cast.
    return (ItemChatWorkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_work);
  }
}

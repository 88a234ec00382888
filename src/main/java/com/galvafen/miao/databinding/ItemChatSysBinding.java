/*
 * Base type for a system message row in a chat. It exposes a single text view and declares no
 * variables. Static helpers inflate or bind the item_chat_sys layout with the default binding
 * component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Exposes only the text view; the row has no bindable data.
 */
public abstract class ItemChatSysBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  public ItemChatSysBinding(Object _bindingComponent, View _root,
      TextView textView) {
    // Zero observable local fields.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  @NonNull
  public static ItemChatSysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_sys, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatSysBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_sys, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatSysBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_sys layout.
    return (ItemChatSysBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_sys);
  }
}

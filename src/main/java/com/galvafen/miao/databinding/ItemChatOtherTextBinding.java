/*
 * Base type for a text chat row from another user. It exposes a text view, a user header view and
 * one bindable message. A subclass supplies setMessage. Static helpers inflate or bind the
 * item_chat_other_text layout with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the views and the message; the subclass writes the message content into the text view.
 */
public abstract class ItemChatOtherTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final UserHeaderView userHeader;

  /**
   * Set through setMessage so the text refreshes; a direct field write marks nothing dirty.
   */
  @Bindable
  public ChatMessageBean mMessage;

  public ItemChatOtherTextBinding(Object _bindingComponent, View _root,
      TextView textView, UserHeaderView userHeader) {
    // Zero observable local fields; the message is refreshed only through its setter.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.userHeader = userHeader;
  }

  /**
   * Implementations store the message, mark it dirty and schedule a rebind.
   */
  public abstract void setMessage(@Nullable ChatMessageBean message);

  @NonNull
  public static ItemChatOtherTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherTextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_text, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherTextBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_other_text layout.
    return (ItemChatOtherTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other_text);
  }

  @Nullable
  public ChatMessageBean getMessage() {
    return mMessage;
  }
}

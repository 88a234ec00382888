/*
 * Exposes the text and user header views of item_chat_mine_text and its chat message variable.
 * setChatMessage is abstract, so the concrete binding can mark a dirty bit and rebind later;
 * getChatMessage only returns the stored field. Static inflate and bind methods create the binding
 * or attach it through DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatMineTextBinding extends ViewDataBinding {
  public final TextView textView;

  public final UserHeaderView viewUserHeader;

  public ChatMessageBean mChatMessage;

  public ItemChatMineTextBinding(Object _bindingComponent, View _root,
      TextView textView, UserHeaderView viewUserHeader) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setChatMessage(ChatMessageBean chatMessage);

  @NonNull
  public static ItemChatMineTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_text, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineTextBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_mine_text layout.
    return (ItemChatMineTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_text);
  }

  @Nullable
  public ChatMessageBean getChatMessage() {
    return mChatMessage;
  }
}

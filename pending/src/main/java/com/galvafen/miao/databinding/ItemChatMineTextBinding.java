package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderView;

/**
 * Binding base class for the local user's text chat row. It holds the message text view, the
 * header view and the chat message variable.
 */
public abstract class ItemChatMineTextBinding extends ViewDataBinding {
  public final TextView textView;

  public final UserHeaderView viewUserHeader;

  /**
   * Set through setChatMessage. Its content becomes the text view's text.
   */
  public ChatMessageBean mChatMessage;

  public ItemChatMineTextBinding(Object _bindingComponent, View _root,
      TextView textView, UserHeaderView viewUserHeader) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setChatMessage(ChatMessageBean chatMessage);
}

/*
 * Exposes the frame, text and user header views of item_chat_mine_mutual_work, plus its chat
 * message and user header params variables. The setters are abstract, so the concrete binding can
 * mark dirty bits and request a rebind; the getters only return the stored fields. Static inflate
 * and bind methods create the binding or attach it through DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatMineMutualWorkBinding extends ViewDataBinding {
  public final FrameLayout chatItem;

  public final AppCompatTextView contentText;

  public final UserHeaderView viewUserHeader;

  /**
   * Written only by setChatMessage in the concrete binding; it may be null, and the getter returns
   * it as is.
   */
  public ChatMessageBean mChatMessage;

  public UserHeaderParams mUserHeaderParams;

  public ItemChatMineMutualWorkBinding(Object _bindingComponent, View _root,
      FrameLayout chatItem, AppCompatTextView contentText,
      UserHeaderView viewUserHeader) {
    super(_bindingComponent, _root, 0);
    this.chatItem = chatItem;
    this.contentText = contentText;
    this.viewUserHeader = viewUserHeader;
  }

  /**
   * Implementations store the value and schedule a rebind instead of updating the views at once.
   */
  public abstract void setChatMessage(ChatMessageBean chatMessage);

  public abstract void setUserHeaderParams(UserHeaderParams userHeaderParams);

  @NonNull
  public static ItemChatMineMutualWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_mutual_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineMutualWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_mutual_work, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineMutualWorkBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_mine_mutual_work layout.
    return (ItemChatMineMutualWorkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_mutual_work);
  }

  @Nullable
  public ChatMessageBean getChatMessage() {
    return mChatMessage;
  }

  @Nullable
  public UserHeaderParams getUserHeaderParams() {
    return mUserHeaderParams;
  }
}

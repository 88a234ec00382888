/*
 * Base type for a "mutual work" chat row from another user. It exposes a frame, a text view and a
 * user header view, plus two bindable variables: the message and the header params. A subclass
 * supplies both setters. Static helpers inflate or bind the item_chat_other_mutual_work layout
 * with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Holds views and variables only; the subclass turns variable changes into view updates.
 */
public abstract class ItemChatOtherMutualWorkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final UserHeaderView userHeader;

  /**
   * Set through setMessage so that the change is flagged for rebinding; writing the field directly
   * does not update the views.
   */
  @Bindable
  public ChatMessageBean mMessage;

  /**
   * Like mMessage, this must go through its setter to reach the user header view.
   */
  @Bindable
  public UserHeaderParams mHeaderParams;

  public ItemChatOtherMutualWorkBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, AppCompatTextView textView,
      UserHeaderView userHeader) {
    // Zero observable local fields; the variables are plain references, refreshed only through
    // their setters.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.userHeader = userHeader;
  }

  /**
   * Implementations store the message, mark it dirty and schedule a rebind.
   */
  public abstract void setMessage(@Nullable ChatMessageBean message);

  /**
   * Implementations store the params, mark them dirty and schedule a rebind.
   */
  public abstract void setHeaderParams(@Nullable UserHeaderParams headerParams);

  @NonNull
  public static ItemChatOtherMutualWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_mutual_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherMutualWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_mutual_work, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherMutualWorkBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_other_mutual_work layout.
    return (ItemChatOtherMutualWorkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other_mutual_work);
  }

  @Nullable
  public ChatMessageBean getMessage() {
    return mMessage;
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    return mHeaderParams;
  }
}

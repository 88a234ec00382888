/*
 * Base type for an AI reply row in a threaded comment chat. It exposes an image view, a divider
 * view and a text view, plus two bindable variables: the message and the header params. A subclass
 * supplies both setters. Static helpers inflate or bind the item_chat_threaded_comment_ai layout
 * with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderParams;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Holds views and variables only; view updates depend on the subclass.
 */
public abstract class ItemChatThreadedCommentAiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Set through setMessage so that a rebind is scheduled; a direct write does not refresh the
   * views.
   */
  @Bindable
  public ChatMessageBean mMessage;

  /**
   * Like mMessage, this should be changed only through its setter.
   */
  @Bindable
  public UserHeaderParams mHeaderParams;

  public ItemChatThreadedCommentAiBinding(Object _bindingComponent, View _root,
      AppCompatImageView imageView, View dividerView,
      AppCompatTextView textView) {
    // Zero observable local fields; the variables refresh only through their setters.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.textView = textView;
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
  public static ItemChatThreadedCommentAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_threaded_comment_ai, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatThreadedCommentAiBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_threaded_comment_ai, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatThreadedCommentAiBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_threaded_comment_ai layout.
    return (ItemChatThreadedCommentAiBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_threaded_comment_ai);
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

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

/**
 * Base binding for a threaded AI comment row: image, divider, text view, plus message and
 * headerParams variables.
 */
public abstract class ItemChatThreadedCommentAiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  public ChatMessageBean mMessage;

  @Bindable
  public UserHeaderParams mHeaderParams;

  public ItemChatThreadedCommentAiBinding(Object _bindingComponent, View _root,
      AppCompatImageView imageView, View dividerView,
      AppCompatTextView textView) {
    // 0 local field ids: no nested or observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.textView = textView;
  }

  public abstract void setMessage(@Nullable ChatMessageBean message);

  public abstract void setHeaderParams(@Nullable UserHeaderParams headerParams);
}

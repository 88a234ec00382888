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

/**
 * Base binding for a mutual-work row that shows either a frame or a text view depending on message
 * state.
 */
public abstract class ItemChatOtherMutualWorkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final UserHeaderView userHeader;

  @Bindable
  public ChatMessageBean mMessage;

  @Bindable
  public UserHeaderParams mHeaderParams;

  public ItemChatOtherMutualWorkBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, AppCompatTextView textView,
      UserHeaderView userHeader) {
    // 0 local field ids: nothing nested or observable is watched.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.userHeader = userHeader;
  }

  public abstract void setMessage(@Nullable ChatMessageBean message);

  public abstract void setHeaderParams(@Nullable UserHeaderParams headerParams);
}

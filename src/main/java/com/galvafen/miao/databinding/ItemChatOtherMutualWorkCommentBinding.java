/*
 * Base type for a comment row inside a mutual-work chat from another user. It exposes a frame, a
 * text view, a user header view and one bindable header-params variable. Static helpers inflate or
 * bind the item_chat_other_mutual_work_comment layout with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Holds views and the header-params variable; the subclass applies them.
 */
public abstract class ItemChatOtherMutualWorkCommentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final UserHeaderView userHeader;

  /**
   * Must be set through setHeaderParams so that the header view is refreshed; a direct write sets
   * no dirty bit.
   */
  @Bindable
  public UserHeaderParams mHeaderParams;

  public ItemChatOtherMutualWorkCommentBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout, AppCompatTextView textView,
      UserHeaderView userHeader) {
    // Zero observable local fields; updates come only through the setter.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.userHeader = userHeader;
  }

  /**
   * Implementations store the params, mark them dirty and schedule a rebind.
   */
  public abstract void setHeaderParams(@Nullable UserHeaderParams headerParams);

  @NonNull
  public static ItemChatOtherMutualWorkCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_mutual_work_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherMutualWorkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_mutual_work_comment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherMutualWorkCommentBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an item_chat_other_mutual_work_comment layout.
    return (ItemChatOtherMutualWorkCommentBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other_mutual_work_comment);
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    return mHeaderParams;
  }
}

/*
 * Exposes the frame, text and user header views of item_chat_mine_mutual_work_comment and its user
 * header params variable. setUserHeaderParams is abstract, so the concrete binding can mark a
 * dirty bit and rebind later; the getter only returns the stored field. Static inflate and bind
 * methods create the binding or attach it through DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatMineMutualWorkCommentBinding extends ViewDataBinding {
  public final FrameLayout chatItem;

  public final AppCompatTextView contentText;

  public final UserHeaderView viewUserHeader;

  /**
   * Written by the concrete setter and null until the first call.
   */
  public UserHeaderParams mUserHeaderParams;

  public ItemChatMineMutualWorkCommentBinding(Object _bindingComponent, View _root,
      FrameLayout chatItem, AppCompatTextView contentText,
      UserHeaderView viewUserHeader) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.chatItem = chatItem;
    this.contentText = contentText;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setUserHeaderParams(UserHeaderParams userHeaderParams);

  @NonNull
  public static ItemChatMineMutualWorkCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_mutual_work_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineMutualWorkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_mutual_work_comment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineMutualWorkCommentBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_mine_mutual_work_comment layout.
    return (ItemChatMineMutualWorkCommentBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_mutual_work_comment);
  }

  @Nullable
  public UserHeaderParams getUserHeaderParams() {
    return mUserHeaderParams;
  }
}

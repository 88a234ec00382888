package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;

/**
 * Binding base class for the local user's mutual-work comment row. Only userHeaderParams is
 * bindable here.
 */
public abstract class ItemChatMineMutualWorkCommentBinding extends ViewDataBinding {
  public final FrameLayout chatItem;

  public final AppCompatTextView contentText;

  public final UserHeaderView viewUserHeader;

  /**
   * Set through setUserHeaderParams and passed to the header view on rebind.
   */
  public UserHeaderParams mUserHeaderParams;

  public ItemChatMineMutualWorkCommentBinding(Object _bindingComponent, View _root,
      FrameLayout chatItem, AppCompatTextView contentText,
      UserHeaderView viewUserHeader) {
    super(_bindingComponent, _root, 0);
    this.chatItem = chatItem;
    this.contentText = contentText;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setUserHeaderParams(UserHeaderParams userHeaderParams);
}

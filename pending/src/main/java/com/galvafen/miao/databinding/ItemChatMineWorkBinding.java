package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;

/**
 * Binding base class for the local user's work chat row. It holds the title text view, the header
 * view and the work name variable.
 */
public abstract class ItemChatMineWorkBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public final UserHeaderView viewUserHeader;

  /**
   * Set through setWorkName and shown as-is in textView.
   */
  public String mWorkName;

  public ItemChatMineWorkBinding(Object _bindingComponent, View _root,
      AppCompatTextView textView, UserHeaderView viewUserHeader) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setWorkName(String workName);
}

/*
 * Exposes the text and user header views of item_chat_mine_work and its work name variable.
 * setWorkName is abstract, so the concrete binding can mark a dirty bit and rebind later;
 * getWorkName only returns the stored field. Static inflate and bind methods create the binding or
 * attach it through DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatMineWorkBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public final UserHeaderView viewUserHeader;

  /**
   * Written only through setWorkName and null until then.
   */
  public String mWorkName;

  public ItemChatMineWorkBinding(Object _bindingComponent, View _root,
      AppCompatTextView textView, UserHeaderView viewUserHeader) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setWorkName(String workName);

  @NonNull
  public static ItemChatMineWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_work, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineWorkBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_mine_work layout.
    return (ItemChatMineWorkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_work);
  }

  @Nullable
  public String getWorkName() {
    return mWorkName;
  }
}

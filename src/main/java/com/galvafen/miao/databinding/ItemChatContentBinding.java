/*
 * Declares the binding for the chat content layout, which holds three view stubs wrapped in
 * ViewStubProxy so each section can be inflated later when needed. The static inflate and bind
 * helpers go through DataBindingUtil with the default component and return the binding mapped to
 * item_chat_content.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatContentBinding extends ViewDataBinding {

    public ItemChatContentBinding(Object _bindingComponent, View _root, ViewStubProxy businessItem, ViewStubProxy groupStub,
            ViewStubProxy walletItem) {
        // Zero observable local fields, so nothing in this layout is watched for property changes.
        super(_bindingComponent, _root, 0);
        this.businessItem = businessItem;
        this.groupStub = groupStub;
        this.walletItem = walletItem;
    }
    public final ViewStubProxy businessItem;
    public final ViewStubProxy groupStub;
    public final ViewStubProxy walletItem;

  @NonNull
  public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_content, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatContentBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast assumes that view was inflated from
    // item_chat_content.
    return (ItemChatContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_content);
  }
}

/*
 * Declares the binding for the item_chat_vip layout, which exposes three text views and a confirm
 * button. Its static factories inflate that layout, or attach to an already inflated view, through
 * DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatVipBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView _contentDesc1;
    @NonNull
    public final AppCompatTextView vipTipText;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final AppCompatTextView titleText;
    public ItemChatVipBinding(Object _bindingComponent, View _root
        ,AppCompatTextView _contentDesc1
        ,AppCompatTextView vipTipText
        ,MaterialButton confirmButton
        ,AppCompatTextView titleText
    ) {
        // The 0 passed here is the number of local observable slots, so this layout watches no
        // observable fields.
        super(_bindingComponent, _root, 0);
        this._contentDesc1 = _contentDesc1;
        this.vipTipText = vipTipText;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

  @NonNull
  public static ItemChatVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Root may be null, as in the
    // single-argument overload below.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the returned root view
    // itself.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_vip, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatVipBinding bind(@NonNull View view) {
    // The view is expected to be the root of an item_chat_vip layout so the result can be cast to
    // this type.
    return (ItemChatVipBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_vip);
  }
}

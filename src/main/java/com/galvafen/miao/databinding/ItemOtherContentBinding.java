/*
 * Declares a single String variable, text, for the other content item, with storing and binding it
 * left to a subclass setter. The static helpers inflate item_other_content, or bind an existing
 * view, through DataBindingUtil with the default component and cast the result to this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemOtherContentBinding extends ViewDataBinding {

    /**
     * A public constant that the static block fixes at 0.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Public and writable, but only setText marks it dirty and requests a rebind, so a direct
     * write appears only on some later pass.
     */
    public String text;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Here the local field count is a parameter; the subclass passes 0.
     */
    public ItemOtherContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(String text);

  @NonNull
  public static ItemOtherContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_other_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOtherContentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_other_content, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOtherContentBinding bind(@NonNull View view) {
    return (ItemOtherContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_other_content);
  }
}

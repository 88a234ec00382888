/*
 * Declares the abstract binding for the item_birthday layout. It holds the birthday string that
 * the concrete subclass formats into the layout's text view, and it offers static inflate and bind
 * factories through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemBirthdayBinding extends ViewDataBinding {

  /**
   * Written only through setVariable with id 14, which also marks the value dirty and requests a
   * rebind. A direct assignment is not displayed until something else triggers a rebind.
   */
  public String mBirthday;

  /**
   * Forwards the local field count. The subclass passes zero because the string is not observed.
   */
  public ItemBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, DataBindingUtil adds the inflated view to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_birthday, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_birthday, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBirthdayBinding bind(@NonNull View view) {
    // Expects a view inflated from item_birthday.
    return (ItemBirthdayBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_birthday);
  }
}

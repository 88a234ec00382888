package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for a birthday item; mBirthday holds the raw text to show.
 */
public abstract class ItemBirthdayBinding extends ViewDataBinding {

  public String mBirthday;

  public ItemBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

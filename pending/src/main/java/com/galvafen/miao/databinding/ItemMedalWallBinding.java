package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.MedalBean;

public abstract class ItemMedalWallBinding extends ViewDataBinding {
  public MedalBean mMedal;

  /**
   * The local field count is left to the subclass, which passes zero.
   */
  public ItemMedalWallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Sets the medal whose name, description and icon fill the row.
   */
  public abstract void setMedal(MedalBean medal);
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a debug log card with three free-text slots; each setter redraws only its own view.
 */
public abstract class ItemDevLogBinding extends ViewDataBinding {
  /**
   * Always 0; no code shown here reads it.
   */
  public static final int NONE;

  public String mThirdText;

  public String mSecondText;

  public String mFirstText;

  static {
    NONE = 0;
  }

  /**
   * The local field count comes from the caller; the shown subclass passes 0, so nothing is
   * observed.
   */
  public ItemDevLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setThirdText(String thirdText);

  public abstract void setSecondText(String secondText);

  public abstract void setFirstText(String firstText);
}

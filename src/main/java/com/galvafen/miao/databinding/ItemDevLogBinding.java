/*
 * Declares the data-binding contract for the item_dev_log card: three String variables, named
 * first, second and third text, each with an abstract setter and a nullable getter. The concrete
 * subclass holds the views and performs the updates. inflate and bind reach that subclass through
 * DataBindingUtil using the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemDevLogBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Holds the last value passed to setThirdText. Writing the field directly sets no dirty bit and
   * does not refresh the view.
   */
  public String mThirdText;

  public String mSecondText;

  public String mFirstText;

  static {
    NONE = 0;
  }

  /**
   * The local field count is handed straight to ViewDataBinding; the subclass passes 0 because it
   * observes no fields.
   */
  public ItemDevLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setThirdText(String thirdText);

  public abstract void setSecondText(String secondText);

  public abstract void setFirstText(String firstText);

  @NonNull
  public static ItemDevLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_dev_log, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDevLogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_dev_log, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDevLogBinding bind(@NonNull View view) {
    return (ItemDevLogBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_dev_log);
  }

  @Nullable
  public String getThirdText() {
    return mThirdText;
  }

  @Nullable
  public String getSecondText() {
    return mSecondText;
  }

  @Nullable
  public String getFirstText() {
    return mFirstText;
  }
}

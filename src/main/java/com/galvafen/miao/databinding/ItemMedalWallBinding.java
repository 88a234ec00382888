/*
 * Declares the binding for a medal-wall cell with a single MedalBean variable, whose abstract
 * setter ItemMedalWallBindingImpl implements. inflate and bind obtain the instance through
 * DataBindingUtil's default component for item_medal_wall.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.MedalBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemMedalWallBinding extends ViewDataBinding {
  public MedalBean mMedal;

  /**
   * The local field count comes from the subclass, which passes 0.
   */
  public ItemMedalWallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMedal(MedalBean medal);

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_medal_wall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_medal_wall, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMedalWallBinding bind(@NonNull View view) {
    return (ItemMedalWallBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_medal_wall);
  }

  @Nullable
  public MedalBean getMedal() {
    // Returns the last medal given to setMedal, or null before any has been set.
    return mMedal;
  }
}

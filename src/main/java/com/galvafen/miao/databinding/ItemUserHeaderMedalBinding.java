/*
 * Holds the medal item's icon view and its bound MedalBean. The abstract setMedal is implemented
 * by the subclass that DataBindingUtil returns from inflate and bind for item_user_header_medal.
 * getMedal returns the last value stored.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.MedalBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemUserHeaderMedalBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  /**
   * Null until setMedal runs.
   */
  public MedalBean mMedal;

  public ItemUserHeaderMedalBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView) {
    // A local field count of 0 means the medal is not observed, so a change inside the bean is
    // shown only after setMedal or invalidateAll is called.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
  }

  public abstract void setMedal(MedalBean medal);

  @NonNull
  public static ItemUserHeaderMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_user_header_medal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserHeaderMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_user_header_medal, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserHeaderMedalBinding bind(@NonNull View view) {
    // The view must come from this layout, or the cast fails.
    return (ItemUserHeaderMedalBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_user_header_medal);
  }

  @Nullable
  public MedalBean getMedal() {
    return mMedal;
  }
}

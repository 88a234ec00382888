package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.MedalBean;

/**
 * Base for the small medal icon in the user header; only the medal variable is bound.
 */
public abstract class ItemUserHeaderMedalBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public MedalBean mMedal;

  public ItemUserHeaderMedalBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
  }

  public abstract void setMedal(MedalBean medal);
}

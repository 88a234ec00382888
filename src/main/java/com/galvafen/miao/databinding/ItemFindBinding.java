/*
 * Declares the data-binding contract for the item_find layout: one AppCompatImageView, iconView,
 * and a FindBean variable stored in the public field item. setItem is abstract, so the view
 * updates depend on a subclass. The static inflate and bind methods obtain that subclass through
 * DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.FindBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFindBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  /**
   * This class has no getter for this field, so callers read it directly.
   */
  public FindBean item;

  public ItemFindBinding(Object _bindingComponent, View _root, AppCompatImageView iconView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
  }

  public abstract void setItem(FindBean item);

  @NonNull
  public static ItemFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_find, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFindBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_find, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFindBinding bind(@NonNull View view) {
    return (ItemFindBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_find);
  }
}

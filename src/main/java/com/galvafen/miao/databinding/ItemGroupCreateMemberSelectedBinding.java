/*
 * Declares the binding for a selected-member cell when creating a group. It exposes the avatar
 * view and holds two variables, a name string and a selected flag. Static factories inflate or
 * bind item_group_create_member_selected through DataBindingUtil's default component. The abstract
 * setters let the subclass mark which views need rebinding.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupCreateMemberSelectedBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final ShapeableImageView avatar;

  /**
   * The string that the implementation passes to the avatar image loader.
   */
  public String _name;

  /**
   * Controls the visibility of the cell's second text view; null acts as false.
   */
  public Boolean _selected;

  /**
   * Only the avatar is passed up; the implementation keeps the other bound view itself.
   */
  public ItemGroupCreateMemberSelectedBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatar) {
    super(_bindingComponent, _root, DEFAULT_INDEX);
    this.avatar = avatar;
  }

  public abstract void set_selected(Boolean item);

  public abstract void set_name(String item);

  @NonNull
  public static ItemGroupCreateMemberSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_group_create_member_selected, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupCreateMemberSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_group_create_member_selected, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from item_group_create_member_selected.
   */
  public static ItemGroupCreateMemberSelectedBinding bind(@NonNull View view) {
    return (ItemGroupCreateMemberSelectedBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_group_create_member_selected);
  }
}

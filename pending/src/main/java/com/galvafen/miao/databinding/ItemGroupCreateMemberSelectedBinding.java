package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for one selected member chip in group creation, with a name and a selected flag.
 */
public abstract class ItemGroupCreateMemberSelectedBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final ShapeableImageView avatar;

  /**
   * This value is passed to loadImage for the avatar; the view never shows it as text.
   */
  public String _name;

  /**
   * A null value is bound as false.
   */
  public Boolean _selected;

  public ItemGroupCreateMemberSelectedBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatar) {
    super(_bindingComponent, _root, DEFAULT_INDEX);
    this.avatar = avatar;
  }

  public abstract void set_selected(Boolean item);

  public abstract void set_name(String item);
}

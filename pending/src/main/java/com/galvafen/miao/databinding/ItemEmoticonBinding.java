package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding with a constraint-layout root and one image; there is no data and no
 * rebinding.
 */
public final class ItemEmoticonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public ItemEmoticonBinding(ConstraintLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;

/**
 * Binding base class for the local user's image chat row. It exposes the image view and the user
 * header view.
 */
public abstract class ItemChatMineImgBinding extends ViewDataBinding {
  public final ImageView imvImg;

  public final UserHeaderView viewUserHeader;

  public ItemChatMineImgBinding(Object _bindingComponent, View _root,
      ImageView imvImg, UserHeaderView viewUserHeader) {
    super(_bindingComponent, _root, 0);
    this.imvImg = imvImg;
    this.viewUserHeader = viewUserHeader;
  }
}

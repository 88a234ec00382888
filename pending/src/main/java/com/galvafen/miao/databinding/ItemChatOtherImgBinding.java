package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;

/**
 * Base binding for an image row holding an image view and a user header view; it declares no
 * variables.
 */
public abstract class ItemChatOtherImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UserHeaderView userHeader;

  public ItemChatOtherImgBinding(Object _bindingComponent, View _root,
      ImageView imageView, UserHeaderView userHeader) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.userHeader = userHeader;
  }
}

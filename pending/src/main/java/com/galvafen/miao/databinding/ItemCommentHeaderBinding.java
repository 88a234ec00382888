package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null; nothing can be added to a layout through this binding.
 */
public final class ItemCommentHeaderBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

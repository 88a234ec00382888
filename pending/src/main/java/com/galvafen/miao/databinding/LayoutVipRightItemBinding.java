package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null here, so callers must not rely on a root view.
 */
public final class LayoutVipRightItemBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }

}

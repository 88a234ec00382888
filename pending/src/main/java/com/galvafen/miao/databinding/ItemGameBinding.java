package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null here, so callers must not use the root of this binding.
 */
public final class ItemGameBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return null;
  }
}

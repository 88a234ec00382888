package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so callers get no view from this binding and must not attach or
 * measure its root.
 */
public final class ItemCommentEmptyBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

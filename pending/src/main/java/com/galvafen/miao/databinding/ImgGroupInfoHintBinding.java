package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no views.
 */
public final class ImgGroupInfoHintBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    // Always returns null, so callers cannot get a root view from this binding.
    return null;
  }
}

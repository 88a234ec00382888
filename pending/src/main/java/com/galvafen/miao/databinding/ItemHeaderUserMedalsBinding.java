package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null here, so callers cannot reach a root view through it.
 */
public final class ItemHeaderUserMedalsBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

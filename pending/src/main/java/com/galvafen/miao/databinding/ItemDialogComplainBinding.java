package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so this binding supplies no view.
 */
public final class ItemDialogComplainBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

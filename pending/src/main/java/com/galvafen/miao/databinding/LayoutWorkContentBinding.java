package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always throws a NullPointerException instead of returning a view.
 */
public final class LayoutWorkContentBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    throw null;
  }

}

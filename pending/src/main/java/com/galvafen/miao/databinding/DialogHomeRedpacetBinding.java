package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the home red packet dialog. It holds no views.
 */
public final class DialogHomeRedpacetBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    // Returns null, so a caller that attaches the root gets no view.
    return null;
  }
}

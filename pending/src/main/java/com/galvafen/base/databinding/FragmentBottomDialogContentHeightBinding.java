package com.galvafen.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentBottomDialogContentHeightBinding implements ViewBinding {
  /**
   * getRoot always returns null, so no view is reachable from this binding.
   */
  @Override
  public View getRoot() {
    return null;
  }
}

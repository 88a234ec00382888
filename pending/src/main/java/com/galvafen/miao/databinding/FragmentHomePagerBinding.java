package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomePagerBinding implements ViewBinding {

  // This binding holds no root view.
  @Override
  public final View getRoot() {
    // Callers of getRoot always receive null here and must not inflate or attach a view from it.
    return null;
  }

}

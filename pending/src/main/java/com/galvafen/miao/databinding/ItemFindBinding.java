package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemFindBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemMineFriendHeaderBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    // getRoot always returns null.
    return null;
  }
}

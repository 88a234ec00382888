package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemMessageConstellationBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    // Calling getRoot always throws a NullPointerException.
    throw null;
  }
}

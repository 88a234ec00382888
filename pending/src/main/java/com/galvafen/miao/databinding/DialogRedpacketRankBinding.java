package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Every instance returns a null root, so callers cannot attach this binding to a view.
 */
public final class DialogRedpacketRankBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

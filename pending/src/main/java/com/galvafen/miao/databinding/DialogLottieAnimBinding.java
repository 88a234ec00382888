package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLottieAnimBinding implements ViewBinding {
  // No root view is held, so this always returns null.
  @NonNull
  @Override
  public final View getRoot() {
    // Callers must not rely on a view despite the @NonNull annotation.
    return null;
  }
}

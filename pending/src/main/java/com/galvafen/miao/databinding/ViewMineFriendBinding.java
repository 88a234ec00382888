package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMineFriendBinding implements ViewBinding {

  @Override
  public @NonNull View getRoot() {
    return null;
  }

}

package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the group mute confirm dialog. The constructor takes four views but stores only
 * rootView and ivClose.
 */
public final class DialogGroupMuteConfirmBinding implements ViewBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout rootView;

  /**
   * btnSetting and tvTip are accepted but not stored.
   */
  public DialogGroupMuteConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSetting, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

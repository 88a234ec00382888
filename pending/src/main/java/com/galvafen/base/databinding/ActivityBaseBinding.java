package com.galvafen.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout root;

  public ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout vgContent) {
    this.root = rootView;
    this.appBar = appBar;
  }

  /**
   * Only root and appBar are kept; toolbar and vgContent are accepted but not stored, so callers
   * cannot reach them through this binding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

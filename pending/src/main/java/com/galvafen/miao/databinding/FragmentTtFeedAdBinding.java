package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding the root and the ad container. Nothing is observed and there is no rebind
 * logic.
 */
public final class FragmentTtFeedAdBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final FrameLayout adContainer;

  public FragmentTtFeedAdBinding(LinearLayoutCompat rootView,
      FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

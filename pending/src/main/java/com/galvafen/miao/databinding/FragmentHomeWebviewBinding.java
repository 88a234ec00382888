package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeWebviewBinding implements ViewBinding {

  @NonNull
  public final FragmentContainerView rootView;

  /**
   * The container view is itself the root; the binding holds no other views.
   */
  public FragmentHomeWebviewBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

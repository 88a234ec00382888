package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is a LinearLayout holding one RecyclerView.
 */
public final class ViewMedalHeaderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view is stored as rootLayout, and getRoot returns it, so both name the same view.
   */
  public ViewMedalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public @NonNull View getRoot() {
    return rootLayout;
  }

}

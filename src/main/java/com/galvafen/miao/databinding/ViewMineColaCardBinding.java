/*
 * Gives typed access to the view_mine_cola_card layout, whose LinearLayout root exposes no child
 * views, so the binding holds only that root. Every inflate overload ends in bind, which
 * null-checks the view and casts it.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ViewMineColaCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public ViewMineColaCardBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineColaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineColaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the parent supplies layout params,
    // bind gets the new root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mine_cola_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineColaCardBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast, which would throw
    // ClassCastException for a non-LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewMineColaCardBinding((android.widget.LinearLayout) rootView);
  }
}

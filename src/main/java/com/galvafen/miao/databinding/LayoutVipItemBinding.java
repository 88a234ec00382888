/*
 * Wraps the root LinearLayout of layout_vip_item. No children are referenced, so bind accepts any
 * LinearLayout root.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutVipItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public LayoutVipItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which makes the inflater ignore the root's XML
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, on the freshly inflated root.
    return bind(root);
  }

  @NonNull
  public static LayoutVipItemBinding bind(@NonNull View rootView) {
    // A null view is rejected here. Without this check the cast would let null through into the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutVipItemBinding((android.widget.LinearLayout) rootView);
  }
}

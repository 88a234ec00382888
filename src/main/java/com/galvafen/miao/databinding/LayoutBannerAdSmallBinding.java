/*
 * Wraps layout_banner_ad_small, whose root is a FrameLayout with no children referenced. inflate
 * creates the tree and bind checks and casts the root.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutBannerAdSmallBinding implements ViewBinding {
    /**
     * Public and final; getRoot returns this same FrameLayout typed as View.
     */
    public final FrameLayout rootView;

    public LayoutBannerAdSmallBinding(FrameLayout paramFrameLayout) {
        this.rootView = paramFrameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static LayoutBannerAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params, then calls addView when attachToParent is
   * true; a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static LayoutBannerAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdSmallBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null does not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new LayoutBannerAdSmallBinding((FrameLayout) rootView);
  }
}

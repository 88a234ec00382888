/*
 * Wraps layout_chat_banner_ad, a LinearLayout root with no child views referenced. Both inflate
 * overloads build the tree and pass its root to bind.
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

public final class LayoutChatBannerAdBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public LayoutChatBannerAdBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBannerAdBinding bind(@NonNull View rootView) {
    // Casting null would pass silently, so null is refused here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutChatBannerAdBinding((android.widget.LinearLayout) rootView);
  }
}

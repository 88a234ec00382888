/*
 * Wraps the img_group_info_hint layout, whose LinearLayout root has no child views to look up.
 * inflate creates the view tree, and bind only checks for null and casts the root.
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

public final class ImgGroupInfoHintBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public ImgGroupInfoHintBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgGroupInfoHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgGroupInfoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is inflated unattached and then added, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.img_group_info_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgGroupInfoHintBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView at once, instead of
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new ImgGroupInfoHintBinding((android.widget.LinearLayout) rootView);
  }
}

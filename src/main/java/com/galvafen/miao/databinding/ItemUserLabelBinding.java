/*
 * Wraps the item_user_label layout, whose root is a ShapeBgTextView that serves as both rootView
 * and labelView. inflate builds it through the inflater and bind wraps an existing view. Neither
 * looks up child views, and the cast throws ClassCastException if the root is not a
 * ShapeBgTextView.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galvafen.miao.R;
import com.galvafen.views.ShapeBgTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ItemUserLabelBinding implements ViewBinding {
  public final ShapeBgTextView rootView;

  @NonNull
  public final ShapeBgTextView labelView;

  public ItemUserLabelBinding(ShapeBgTextView rootView) {
    this.rootView = rootView;
    // The label is the root itself, so both fields refer to one object.
    this.labelView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemUserLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view lets the caller choose attachment.
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // With inflate(inflater) the parent is null, so the root layout params declared in the layout
    // are not applied.
    return new ItemUserLabelBinding((ShapeBgTextView) root);
  }

  @NonNull
  public static ItemUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLabelBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemUserLabelBinding((ShapeBgTextView) rootView);
  }
}

/*
 * Wraps the item_user_medal layout, whose root is an AppCompatImageView used as both rootView and
 * imvMedal. inflate creates the view through the inflater and optionally adds it to the parent;
 * bind wraps a view that already exists. Both cast the root to AppCompatImageView.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galvafen.miao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ItemUserMedalBinding implements ViewBinding {
  public final AppCompatImageView rootView;

  public final AppCompatImageView imvMedal;

  /**
   * The two arguments may be the same view, as both factory methods pass them.
   */
  public ItemUserMedalBinding(AppCompatImageView rootView,
      AppCompatImageView imvMedal) {
    this.rootView = rootView;
    this.imvMedal = imvMedal;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemUserMedalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true. That
    // path needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_user_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Root and icon are the same view, so rootView and imvMedal refer to one object.
    AppCompatImageView imvMedal = (AppCompatImageView) root;

    return new ItemUserMedalBinding(imvMedal, imvMedal);
  }

  @NonNull
  public static ItemUserMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMedalBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not an AppCompatImageView.
    AppCompatImageView imvMedal = (AppCompatImageView) rootView;
    return new ItemUserMedalBinding(imvMedal, imvMedal);
  }
}

/*
 * Binds the include_background layout, keeping its root as a plain View and its WorkImageView
 * found by id bgScreen. bind throws a NullPointerException naming bgScreen when that child is
 * absent, so a returned binding always holds it. The inflate overloads build the view tree and
 * route it through bind.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import com.galvafen.miao.components.WorkImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IncludeBackgroundBinding implements ViewBinding {
  /**
   * Typed as View, so any root type is accepted without a cast.
   */
  public final View rootView;

  public final WorkImageView ivBackground;

  public IncludeBackgroundBinding(View rootView,
      WorkImageView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static IncludeBackgroundBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bgScreen;
      WorkImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      return new IncludeBackgroundBinding(rootView, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; the view is added
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

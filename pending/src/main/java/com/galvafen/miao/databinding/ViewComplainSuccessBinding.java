package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

/**
 * View binding for the complain-success view. It keeps only imvLike and imvStar, but requires all
 * five children.
 */
public final class ViewComplainSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvLike;

  @NonNull
  public final ImageView imvStar;

  public ViewComplainSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvLike, @NonNull ImageView imvStar) {
    this.rootView = rootView;
    this.imvLike = imvLike;
    this.imvStar = imvStar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComplainSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The view is inflated detached and then added to the parent, so the parent cannot be null.
    View root = inflater.inflate(R.layout.view_complain_success, parent, false);
    parent.addView(root);
    // centerLine, imvBg and imvBottom are required to be present, but they are not stored in the
    // binding.
    int id = R.id.centerLine;
    Guideline centerLine = ViewBindings.findChildViewById(root, id);
    if (centerLine != null) {
      id = R.id.imvBg;
      ImageView imvBg = ViewBindings.findChildViewById(root, id);
      if (imvBg != null) {
        id = R.id.imvBottom;
        ImageView imvBottom = ViewBindings.findChildViewById(root, id);
        if (imvBottom != null) {
          id = R.id.imvLike;
          ImageView imvLike = ViewBindings.findChildViewById(root, id);
          if (imvLike != null) {
            id = R.id.imvStar;
            ImageView imvStar = ViewBindings.findChildViewById(root, id);
            if (imvStar != null) {
              return new ViewComplainSuccessBinding((ConstraintLayout) root, imvLike, imvStar);
            }
          }
        }
      }
    }
    // Names the id whose lookup failed, because id was last set before the null check.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ViewComplainSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComplainSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_complain_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComplainSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imvLike;
      ImageView imvLike = ViewBindings.findChildViewById(rootView, id);
      if (imvLike == null) {
        break missingId;
      }

      id = R.id.imvStar;
      ImageView imvStar = ViewBindings.findChildViewById(rootView, id);
      if (imvStar == null) {
        break missingId;
      }

      return new ViewComplainSuccessBinding((ConstraintLayout) rootView, imvLike, imvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

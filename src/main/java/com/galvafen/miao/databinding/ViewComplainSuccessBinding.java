/*
 * View binding for the complain-success layout that exposes the root ConstraintLayout and the like
 * and star images. The two-argument inflate attaches the root to parent and checks five children
 * in order: centerLine, imvBg, imvBottom, imvLike and imvStar. bind, which the other inflate
 * overloads use, checks only imvLike and imvStar. In both paths the first missing id ends the
 * checks, and its resource name is thrown in a NullPointerException.
 */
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
 * View binding for the complain-success view. It keeps only likeImage and starImage, but requires all
 * five children.
 */
public final class ViewComplainSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView starImage;

  public ViewComplainSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView likeImage, @NonNull ImageView starImage) {
    this.rootView = rootView;
    this.likeImage = likeImage;
    this.starImage = starImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComplainSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needs a non-null parent, because the root is added to it right after inflation.
    View root = inflater.inflate(R.layout.view_complain_success, parent, false);
    parent.addView(root);
    // centerLine, imvBg and imvBottom are only checked for presence, and the binding keeps none of
    // them.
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
          ImageView likeImage = ViewBindings.findChildViewById(root, id);
          if (likeImage != null) {
            id = R.id.imvStar;
            ImageView starImage = ViewBindings.findChildViewById(root, id);
            if (starImage != null) {
              // The cast of the root to ConstraintLayout throws ClassCastException if the layout
              // root is another type.
              return new ViewComplainSuccessBinding((ConstraintLayout) root, likeImage, starImage);
            }
          }
        }
      }
    }
    // id still holds the id of the view that failed, so the message names that view.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ViewComplainSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComplainSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_complain_success, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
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
    // Both lookups share one throw through the labelled break, and id names whichever view was
    // missing.
    missingId: {
      id = R.id.imvLike;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.imvStar;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      return new ViewComplainSuccessBinding((ConstraintLayout) rootView, likeImage, starImage);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

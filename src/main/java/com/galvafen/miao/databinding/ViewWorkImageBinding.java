/*
 * Holds direct references to the three views of the view_work_image layout: a background image, a
 * front image and a plain mark view. Each instance comes from a static factory. The inflate
 * overloads inflate the layout without attaching it and may add it to a parent afterwards; bind
 * resolves the children of a root that is already inflated. Children are looked up in a fixed
 * order, and the first one not found ends the search with a NullPointerException that names its
 * resource. The root must be a ConstraintLayout, because it is cast to one.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class ViewWorkImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvBg;

  @NonNull
  public final AppCompatImageView imvFront;

  @NonNull
  public final View imvMark;

  /**
   * Stores the views as given; the factories call this only after every lookup has succeeded.
   */
  public ViewWorkImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvBg, @NonNull AppCompatImageView imvFront,
      @NonNull View imvMark) {
    this.rootView = rootView;
    this.imvBg = imvBg;
    this.imvFront = imvFront;
    this.imvMark = imvMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent supplies the layout params while the root is returned unattached; it is then
    // added unconditionally, so parent must be non-null.
    View root = inflater.inflate(R.layout.view_work_image, parent, false);
    parent.addView(root);
    int id;
    // id is set before each lookup, so after a break it names the first missing child; e.g. a
    // missing imvFront leaves id equal to R.id.imvFront.
    missingId: {
      id = R.id.imvBg;
      AppCompatImageView imvBg = ViewBindings.findChildViewById(root, id);
      if (imvBg == null) {
        break missingId;
      }

      id = R.id.imvFront;
      AppCompatImageView imvFront = ViewBindings.findChildViewById(root, id);
      if (imvFront == null) {
        break missingId;
      }

      id = R.id.imvMark;
      View imvMark = ViewBindings.findChildViewById(root, id);
      if (imvMark == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewWorkImageBinding((ConstraintLayout) root, imvBg, imvFront, imvMark);
    }
    // Converts the numeric id into its resource name so the error message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewWorkImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_work_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups are delegated to bind, unlike in the two-argument overload.
    return bind(root);
  }

  @NonNull
  public static ViewWorkImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Same lookup order and break-on-first-missing scheme as the two-argument inflate.
    missingId: {
      id = R.id.imvBg;
      AppCompatImageView imvBg = ViewBindings.findChildViewById(rootView, id);
      if (imvBg == null) {
        break missingId;
      }

      id = R.id.imvFront;
      AppCompatImageView imvFront = ViewBindings.findChildViewById(rootView, id);
      if (imvFront == null) {
        break missingId;
      }

      id = R.id.imvMark;
      View imvMark = ViewBindings.findChildViewById(rootView, id);
      if (imvMark == null) {
        break missingId;
      }

      return new ViewWorkImageBinding((ConstraintLayout) rootView, imvBg, imvFront, imvMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

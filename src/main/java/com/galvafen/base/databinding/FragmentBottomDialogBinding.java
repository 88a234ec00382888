/*
 * Binds the fragment_bottom_dialog layout, whose LinearLayout root holds a FrameLayout content
 * container and a top View. inflate builds the view tree without attaching it, adds it to the
 * parent if asked, then hands it to bind. bind looks up both children by id and builds the binding
 * only when both exist.
 */
package com.galvafen.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout flContentContainer;

  @NonNull
  public final android.view.View vTop;

  public FragmentBottomDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout flContentContainer, @NonNull android.view.View vTop) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(com.galvafen.base.R.layout.fragment_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order, container first and then the top view; the first null breaks out with
    // id set to that view's id, which getResourceName turns into the exception message.
    missingId: {
      id = com.galvafen.base.R.id.fl_content_container;
      android.widget.FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = com.galvafen.base.R.id.v_top;
      android.view.View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new FragmentBottomDialogBinding((android.widget.LinearLayout) rootView, flContentContainer, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_user_medals_list, exposing its LinearLayoutCompat root and three required medal
 * image views. Both inflate overloads end in bind, which looks the three views up in order. If one
 * is missing, bind throws NullPointerException with that id's resource name; otherwise it casts
 * the root and builds the binding.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutUserMedalsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivMedal1;

  @NonNull
  public final ImageView ivMedal2;

  @NonNull
  public final ImageView ivMedal3;

  public LayoutUserMedalsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivMedal1, @NonNull ImageView ivMedal2, @NonNull ImageView ivMedal3) {
    this.rootView = rootView;
    this.ivMedal1 = ivMedal1;
    this.ivMedal2 = ivMedal2;
    this.ivMedal3 = ivMedal3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutUserMedalsListBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing id is reported.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. A root that
      // carries this id therefore does not satisfy the check.
      id = R.id.ivMedal1;
      ImageView ivMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal1 == null) {
        break missingId;
      }

      id = R.id.ivMedal2;
      ImageView ivMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2 == null) {
        break missingId;
      }

      id = R.id.ivMedal3;
      ImageView ivMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3 == null) {
        break missingId;
      }

      return new LayoutUserMedalsListBinding((LinearLayoutCompat) rootView, ivMedal1, ivMedal2,
          ivMedal3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutUserMedalsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserMedalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Attaching is left to the flag
    // below, and a null parent with the flag set throws.
    View root = inflater.inflate(R.layout.layout_user_medals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds view_acc_code, holding only its ConstraintLayout root. The two-argument inflate always
 * adds the new root to parent, then requires four text views to exist: tv_btn, tv_hint,
 * tv_subtitle and tv_title. If one is missing, it throws NullPointerException naming the first
 * missing id. The three-argument inflate and bind skip that check and accept any ConstraintLayout.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class ViewAccCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewAccCodeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ViewAccCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_acc_code, parent, false);
    // parent is used unconditionally here. The add happens before the checks, so on failure the
    // root remains attached.
    parent.addView(root);
    // Every required child view must exist; otherwise the missing id is reported.
    int id;
    missingId: {
      // Checked in order tv_btn, tv_hint, tv_subtitle, tv_title. If tv_hint is the first absent
      // one, id holds R.id.tv_hint when the block is left.
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(root, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(root, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(root, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAccCodeBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAccCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the three-argument overload, which does not check children.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_acc_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccCodeBinding bind(@NonNull View rootView) {
    // Null is rejected up front because the cast below would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewAccCodeBinding((ConstraintLayout) rootView);
  }
}

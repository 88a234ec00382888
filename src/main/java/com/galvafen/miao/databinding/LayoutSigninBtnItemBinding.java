/*
 * Binds layout_signin_btn_item, holding its root LinearLayout and two required text views, tvBtn
 * and tvLabel. The three-argument inflate repeats the child lookup inline instead of delegating to
 * bind; bind does the same lookup for a view that is already inflated. Both throw
 * NullPointerException naming the first missing id. The root is a public field, and getRoot
 * returns it typed as View.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class LayoutSigninBtnItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLabel;

  public LayoutSigninBtnItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtn,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutSigninBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. The manual addView below runs before the children are
    // checked, so a missing child throws with root already inside parent.
    View root = inflater.inflate(R.layout.layout_signin_btn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required child view must exist; otherwise the missing id is reported.
    int id;
    missingId: {
      // Lookups run in field order. If tv_btn is missing, tv_label is never searched and the
      // message names tv_btn.
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(root, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(root, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutSigninBtnItemBinding((LinearLayout) root, tvBtn, tvLabel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSigninBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the inflater drops its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninBtnItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutSigninBtnItemBinding((LinearLayout) rootView, tvBtn, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

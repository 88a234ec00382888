/*
 * Binds the item_home_btn layout: bind looks up the red-dot image and the label text view under
 * the FrameLayout root and wraps the three views. inflate creates the view tree and hands it to
 * bind.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemHomeBtnBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView ivRedDot;

  public final AppCompatTextView tvLabel;

  public ItemHomeBtnBinding(FrameLayout rootView, ImageView ivRedDot,
      AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivRedDot = ivRedDot;
    this.tvLabel = tvLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemHomeBtnBinding bind(View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of the block lets the code after it
    // name exactly the view that was missing.
    missingId: {
      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemHomeBtnBinding((FrameLayout) rootView, ivRedDot, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

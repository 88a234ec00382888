/*
 * Wraps the item_header_user_medals layout, whose root is itself an ImageView, so binding needs no
 * child lookups and getRoot returns that image view directly.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ItemHeaderUserMedalsBinding implements ViewBinding {
  @NonNull
  private final android.widget.ImageView rootView;

  public ItemHeaderUserMedalsBinding(@NonNull android.widget.ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderUserMedalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderUserMedalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the binding's root is always the
    // new view; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_header_user_medals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderUserMedalsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView fails here with ClassCastException.
    return new ItemHeaderUserMedalsBinding((android.widget.ImageView) rootView);
  }
}

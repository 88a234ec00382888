/*
 * Wraps the LinearLayout root of the publish dialog level info item, which exposes no child views.
 * inflate builds the tree without attaching it, adds it to the parent when asked, and hands it to
 * bind. bind checks the root for null and casts it.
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

public final class ItemPublishDialogLevelInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  public ItemPublishDialogLevelInfoBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishDialogLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishDialogLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the result; the root is added afterwards, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_publish_dialog_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishDialogLevelInfoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what rejects a null view, and its message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws a ClassCastException here.
    return new ItemPublishDialogLevelInfoBinding((android.widget.LinearLayout) rootView);
  }
}

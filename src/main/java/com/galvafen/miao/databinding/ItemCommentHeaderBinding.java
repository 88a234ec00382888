/*
 * Binds the item_comment_header layout and holds its LinearLayout root plus a WorkContentView and
 * an ImageView found by id. inflate builds the view tree unattached, adds it to the parent when
 * asked, and passes it to bind. bind resolves both children and fails fast if either is absent.
 * Callers then reach the children through the public final fields.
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

public final class ItemCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.galvafen.miao.components.WorkContentView workContentView;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  public ItemCommentHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.galvafen.miao.components.WorkContentView workContentView, @NonNull android.widget.ImageView ivEmpty) {
    this.rootView = rootView;
    this.workContentView = workContentView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned binding's root is
    // always the inflated layout, not the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so when a child is missing the break
    // leaves id naming that child. Example: if only iv_empty is absent, work_content_view is found
    // and the search moves on. The break then happens with id equal to R.id.iv_empty, and the
    // exception message carries that resource's name.
    missingId: {
      id = R.id.work_content_view;
      com.galvafen.miao.components.WorkContentView workContentView = ViewBindings.findChildViewById(rootView, id);
      if (workContentView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      android.widget.ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      return new ItemCommentHeaderBinding((android.widget.LinearLayout) rootView, workContentView, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

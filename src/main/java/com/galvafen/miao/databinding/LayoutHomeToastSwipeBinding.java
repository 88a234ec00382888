/*
 * Binds layout_home_toast_swipe: a LinearLayout root with the ivGuideSwipe image view and the
 * tvGuideSwipeContent text view. bind finds both by id, the image first, and throws naming
 * whichever is missing first. inflate creates the tree and passes it to bind.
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

public final class LayoutHomeToastSwipeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivGuideSwipe;

  @NonNull
  public final android.widget.TextView tvGuideSwipeContent;

  public LayoutHomeToastSwipeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivGuideSwipe, @NonNull android.widget.TextView tvGuideSwipeContent) {
    this.rootView = rootView;
    this.ivGuideSwipe = ivGuideSwipe;
    this.tvGuideSwipeContent = tvGuideSwipeContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeToastSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeToastSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and addView attaches later if asked, throwing NullPointerException
    // when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_toast_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeToastSwipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out with id pointing at it. If iv_guide_swipe resolves and
    // tv_guide_swipe_content does not, id is R.id.tv_guide_swipe_content at the throw.
    missingId: {
      id = R.id.iv_guide_swipe;
      // The generic lookup casts at this assignment, so a non-ImageView with this id throws
      // ClassCastException.
      android.widget.ImageView ivGuideSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSwipe == null) {
        break missingId;
      }

      id = R.id.tv_guide_swipe_content;
      android.widget.TextView tvGuideSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSwipeContent == null) {
        break missingId;
      }

      // Reached only when both children resolve; the root must be a LinearLayout.
      return new LayoutHomeToastSwipeBinding((android.widget.LinearLayout) rootView, ivGuideSwipe, tvGuideSwipeContent);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

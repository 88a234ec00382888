/*
 * Binds layout_guide_girl_1: a LinearLayout root with the tvNext text view, a fragment container
 * and the tvContent text view. bind resolves the three by id in that order and throws naming the
 * first one missing. Both inflate overloads feed a fresh tree into bind.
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

public final class LayoutGuideGirl1Binding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView;

  @NonNull
  public final android.widget.TextView tvContent;

  public LayoutGuideGirl1Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvNext, @NonNull androidx.fragment.app.FragmentContainerView fragmentContainerView, @NonNull android.widget.TextView tvContent) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.fragmentContainerView = fragmentContainerView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGirl1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGirl1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView attaches
    // the root and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.layout_guide_girl_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGirl1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out with id left at that view's id. If tv_next is missing, the first
    // check breaks and the message names tv_next without looking up the other two.
    missingId: {
      id = R.id.tv_next;
      android.widget.TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      // The generic lookup casts at assignment; a fragment_container_view of another class throws
      // ClassCastException.
      androidx.fragment.app.FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutGuideGirl1Binding((android.widget.LinearLayout) rootView, tvNext, fragmentContainerView, tvContent);
    }
    // Resolves the failed id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

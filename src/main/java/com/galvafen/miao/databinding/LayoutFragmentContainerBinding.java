/*
 * Wraps layout_fragment_container, whose root is a FragmentContainerView with no children
 * referenced. inflate builds the tree and bind checks and casts its root.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutFragmentContainerBinding implements ViewBinding {
    /**
     * The layout's root and only referenced view; getRoot returns it typed as View.
     */
    public final FragmentContainerView rootView;

    public LayoutFragmentContainerBinding(FragmentContainerView paramFragmentContainerView) {
        this.rootView = paramFragmentContainerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static LayoutFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params only; the root is added with addView afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentContainerBinding bind(@NonNull View rootView) {
    // Refused explicitly, because casting null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FragmentContainerView.
    return new LayoutFragmentContainerBinding((FragmentContainerView) rootView);
  }
}

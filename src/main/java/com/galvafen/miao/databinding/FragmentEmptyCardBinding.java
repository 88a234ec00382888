/*
 * Typed view holder for an empty-card screen, with a PAGView inside a FrameLayout root. inflate
 * loads the layout and calls bind. bind looks up the single child by id and throws naming that id
 * if it is absent.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentEmptyCardBinding implements ViewBinding {

    /**
     * Public and typed as FrameLayout. getRoot returns the same object typed only as View.
     */
    public final FrameLayout rootLayout;

    public final PAGView ivPag;

    public FragmentEmptyCardBinding(FrameLayout rootView, PAGView ivPag) {
        this.rootLayout = rootView;
        this.ivPag = ivPag;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static FragmentEmptyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation. An attachToParent of true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_empty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one child is required, so the only possible error names pagView.
    missingId: {
      id = R.id.pagView;
      PAGView ivPag = ViewBindings.findChildViewById(rootView, id);
      if (ivPag == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a FrameLayout.
      return new FragmentEmptyCardBinding((FrameLayout) rootView, ivPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

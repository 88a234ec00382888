/*
 * View binding for view_input_board, holding a ConstraintLayout root and a required ViewPager2. It
 * offers three factory paths. The two-argument inflate always attaches to the given parent and
 * resolves the pager inline. The other inflate overloads attach only on request and delegate to
 * bind. Each path throws a NullPointerException naming the id when the viewPager child is missing.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class ViewInputBoardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    public ViewInputBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInputBoardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching so that root is the layout's own root, then always adds it to
        // parent, which therefore must be non-null.
        View root = inflater.inflate(R.layout.view_input_board, parent, false);
        parent.addView(root);
        int id;
        // Same missing-id pattern as bind, applied to the just-attached root.
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout.
            return new ViewInputBoardBinding((ConstraintLayout) root, viewPager);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ViewInputBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the three-argument overload, not the two-argument one, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attaching follows only on request.
    View root = inflater.inflate(R.layout.view_input_board, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the id being looked up, so after the break it names the missing pager.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewInputBoardBinding((ConstraintLayout) rootView, viewPager);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

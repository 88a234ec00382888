/*
 * Binds the view_medal_header layout, whose LinearLayout root must contain a RecyclerView with id
 * recycler_view, exposed as rvAchieved. Every inflate path goes through bind, so a layout without
 * that child fails at creation instead of leaving a null field for later code.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ViewMedalHeaderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvAchieved;

  public ViewMedalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAchieved) {
    this.rootLayout = rootView;
    this.rvAchieved = rvAchieved;
  }

  @Override
  public @NonNull View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewMedalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMedalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so attachToParent true needs a non-null
    // parent, and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.view_medal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block works as a jump: a null lookup breaks out with id still holding the
    // missing view's id, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView rvAchieved = ViewBindings.findChildViewById(rootView, id);
      if (rvAchieved == null) {
        break missingId;
      }

      return new ViewMedalHeaderBinding((LinearLayout) rootView, rvAchieved);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message ends with id/recycler_view when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

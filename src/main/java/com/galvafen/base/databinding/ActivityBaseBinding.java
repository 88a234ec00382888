/*
 * Holds typed references to the views of the activity_base layout: a LinearLayout root containing
 * an AppBarLayout, a MaterialToolbar and a FrameLayout. Callers either call inflate, which creates
 * the view tree and passes it to bind, or call bind directly on a root that is already inflated.
 * bind resolves each child by id and throws if any is absent, so a constructed instance has all
 * four fields set.
 */
package com.galvafen.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.base.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout titleView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout viewSubContent;

  public ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout titleView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout viewSubContent) {
    this.root = rootView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.viewSubContent = viewSubContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below attaches only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the id that was not found; for example, a missing toolbar leaves id at R.id.toolbar, and the
    // message names that resource.
    missingId: {
      id = R.id.titleView;
      AppBarLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewSubContent;
      FrameLayout viewSubContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSubContent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBaseBinding((LinearLayout) rootView, titleView, toolbar, viewSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

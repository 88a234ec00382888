/*
 * Wraps the activity_user_certification layout: a LinearLayout root plus one required
 * FragmentContainerView. inflate creates the view unattached, adds it to the parent only when
 * attachToParent is true, and hands it to bind. bind finds the container among the root's children
 * and builds the binding. When the container is absent it throws NullPointerException whose
 * message carries that view's resource name.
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

public final class ActivityUserCertificationBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView;

  public ActivityUserCertificationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind's input the inflated root. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCertificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the searched view. The code after the block
    // reports that id by name.
    missingId: {
      id = R.id.fragment_container_view;
      androidx.fragment.app.FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // Only reached once the container lookup succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityUserCertificationBinding((android.widget.LinearLayout) rootView, fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references into the fragment_tt_feed_ad layout: a LinearLayoutCompat root and the
 * FrameLayout with id adContainer. inflate builds the view tree and bind looks up the container,
 * so a binding exists only when that child is present.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentTtFeedAdBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Looked up by R.id.adContainer, not by an id that matches the field name.
   */
  public final FrameLayout flAdContainer;

  public FragmentTtFeedAdBinding(LinearLayoutCompat rootView,
      FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent for layout parameters. The view is
    // added afterwards only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tt_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtFeedAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding any other root type throws
      // ClassCastException.
      return new FragmentTtFeedAdBinding((LinearLayoutCompat) rootView, flAdContainer);
    }
    // The id that failed is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout fragment_home_swipe_guide.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import org.libpag.PAGView;

public final class FragmentHomeSwipeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final PAGView aniView;

  private FragmentHomeSwipeGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPublish, @NonNull LinearLayout llSwipe, @NonNull AppCompatTextView tvTitle, @NonNull PAGView aniView) {
    this.rootView = rootView;
    this.llPublish = llPublish;
    this.llSwipe = llSwipe;
    this.tvTitle = tvTitle;
    this.aniView = aniView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSwipeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSwipeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_swipe_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSwipeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_publish;
      LinearLayout llPublish = ViewBindings.findChildViewById(rootView, id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.ll_swipe;
      LinearLayout llSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ani_view;
      PAGView aniView = ViewBindings.findChildViewById(rootView, id);
      if (aniView == null) {
        break missingId;
      }

      return new FragmentHomeSwipeGuideBinding((LinearLayout) rootView, llPublish, llSwipe, tvTitle, aniView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

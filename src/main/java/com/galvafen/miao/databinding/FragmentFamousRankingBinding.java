// Generated view binding of layout fragment_famous_ranking.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentFamousRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTabs;

  private FragmentFamousRankingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEmpty, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvTabs) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.recyclerView = recyclerView;
    this.rvTabs = rvTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamousRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamousRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_famous_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamousRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      return new FragmentFamousRankingBinding((LinearLayout) rootView, flEmpty, recyclerView, rvTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

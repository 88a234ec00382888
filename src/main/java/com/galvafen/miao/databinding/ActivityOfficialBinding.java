// Generated view binding of layout activity_official.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.MyRecyclerView;

public final class ActivityOfficialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final ViewInputBottomBinding viewBottom;

  private ActivityOfficialBinding(@NonNull LinearLayout rootView, @NonNull MyRecyclerView rv, @NonNull ViewInputBottomBinding viewBottom) {
    this.rootView = rootView;
    this.rv = rv;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      MyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottomView = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomView == null) {
        break missingId;
      }
      ViewInputBottomBinding viewBottom = ViewInputBottomBinding.bind(viewBottomView);

      return new ActivityOfficialBinding((LinearLayout) rootView, rv, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

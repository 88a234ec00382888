// Generated view binding of layout layout_city_group_chat_header.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutCityGroupChatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreateGroup;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvLocation;

  private LayoutCityGroupChatHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCreateGroup, @NonNull LinearLayout llLocation, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.llCreateGroup = llCreateGroup;
    this.llLocation = llLocation;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityGroupChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityGroupChatHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_city_group_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityGroupChatHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_create_group;
      LinearLayout llCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCreateGroup == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new LayoutCityGroupChatHeaderBinding((LinearLayout) rootView, llCreateGroup, llLocation, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

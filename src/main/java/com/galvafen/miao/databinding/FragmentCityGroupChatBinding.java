// Generated view binding of layout fragment_city_group_chat.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.databinding.HomeCardHeaderBinding;

public final class FragmentCityGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeCardHeaderBinding layoutCardHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCityGroupChatBinding(@NonNull LinearLayout rootView, @NonNull HomeCardHeaderBinding layoutCardHeader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutCardHeader = layoutCardHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityGroupChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_card_header;
      View layoutCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHeader == null) {
        break missingId;
      }
      HomeCardHeaderBinding binding_layoutCardHeader = HomeCardHeaderBinding.bind(layoutCardHeader);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCityGroupChatBinding((LinearLayout) rootView, binding_layoutCardHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

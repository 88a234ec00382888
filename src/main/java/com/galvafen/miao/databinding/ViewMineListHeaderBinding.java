// Generated view binding of layout view_mine_list_header.xml, written as the view binding compiler writes it.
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
import com.galvafen.miao.databinding.ViewMineVipCardBinding;
import com.galvafen.views.ShapeBgLinearLayout;

public final class ViewMineListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeBgLinearLayout layoutWorkVisibility;

  @NonNull
  public final TextView tvWorkVisibility;

  @NonNull
  public final ViewMineVipCardBinding vipCard;

  private ViewMineListHeaderBinding(@NonNull LinearLayout rootView, @NonNull ShapeBgLinearLayout layoutWorkVisibility, @NonNull TextView tvWorkVisibility, @NonNull ViewMineVipCardBinding vipCard) {
    this.rootView = rootView;
    this.layoutWorkVisibility = layoutWorkVisibility;
    this.tvWorkVisibility = tvWorkVisibility;
    this.vipCard = vipCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mine_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_work_visibility;
      ShapeBgLinearLayout layoutWorkVisibility = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkVisibility == null) {
        break missingId;
      }

      id = R.id.tv_work_visibility;
      TextView tvWorkVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkVisibility == null) {
        break missingId;
      }

      id = R.id.vip_card;
      View vipCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }
      ViewMineVipCardBinding vipCard = ViewMineVipCardBinding.bind(vipCardView);

      return new ViewMineListHeaderBinding((LinearLayout) rootView, layoutWorkVisibility, tvWorkVisibility, vipCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

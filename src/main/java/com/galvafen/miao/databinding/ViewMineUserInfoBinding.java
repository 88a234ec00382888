// Generated view binding of layout view_mine_user_info.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.databinding.IncludeNicknameBinding;
import com.galvafen.miao.databinding.LayoutUserLabelListBinding;
import com.galvafen.miao.databinding.LayoutUserMedalsListBinding;

public final class ViewMineUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final LayoutUserMedalsListBinding layoutMedalsList;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final IncludeNicknameBinding tvName;

  @NonNull
  public final UserHeaderView userHeader;

  @NonNull
  public final LayoutUserLabelListBinding layoutUserLabels;

  private ViewMineUserInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView desc, @NonNull LayoutUserMedalsListBinding layoutMedalsList, @NonNull LinearLayout llMedal, @NonNull TextView tvLevelLabel, @NonNull IncludeNicknameBinding tvName, @NonNull UserHeaderView userHeader, @NonNull LayoutUserLabelListBinding layoutUserLabels) {
    this.rootView = rootView;
    this.desc = desc;
    this.layoutMedalsList = layoutMedalsList;
    this.llMedal = llMedal;
    this.tvLevelLabel = tvLevelLabel;
    this.tvName = tvName;
    this.userHeader = userHeader;
    this.layoutUserLabels = layoutUserLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mine_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.layout_medals_list;
      View layoutMedalsListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalsListView == null) {
        break missingId;
      }
      LayoutUserMedalsListBinding layoutMedalsList = LayoutUserMedalsListBinding.bind(layoutMedalsListView);

      id = R.id.llMedal;
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.tvLevelLabel;
      TextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      View tvNameView = ViewBindings.findChildViewById(rootView, id);
      if (tvNameView == null) {
        break missingId;
      }
      IncludeNicknameBinding tvName = IncludeNicknameBinding.bind(tvNameView);

      id = R.id.userHeader;
      UserHeaderView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.layout_user_labels;
      View layoutUserLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLabelsView == null) {
        break missingId;
      }
      LayoutUserLabelListBinding layoutUserLabels = LayoutUserLabelListBinding.bind(layoutUserLabelsView);

      return new ViewMineUserInfoBinding((LinearLayout) rootView, desc, layoutMedalsList, llMedal, tvLevelLabel, tvName, userHeader, layoutUserLabels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout layout_user_label_list.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

/**
 * Typed holder for the LinearLayoutCompat root of layout_user_label_list and its five required
 * text views. The constructor is private and only bind builds an instance, so every field is
 * non-null once one exists.
 */
public final class LayoutUserLabelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAgeLabel;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFishNum;

  @NonNull
  public final TextView tvIpLabel;

  @NonNull
  public final TextView tvUserMark;

  private LayoutUserLabelListBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvAgeLabel, @NonNull TextView tvFansNum, @NonNull TextView tvFishNum, @NonNull TextView tvIpLabel, @NonNull TextView tvUserMark) {
    this.rootView = rootView;
    this.tvAgeLabel = tvAgeLabel;
    this.tvFansNum = tvFansNum;
    this.tvFishNum = tvFishNum;
    this.tvIpLabel = tvIpLabel;
    this.tvUserMark = tvUserMark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLabelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying layout params, and added only if
    // attachToParent is true. It is then passed to bind, so a missing child throws after the add.
    View root = inflater.inflate(R.layout.layout_user_label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLabelListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a lookup fails and the block is left, it holds the id
    // that was missing.
    int id;
    missingId: {
      // Checks run in this order, and the search stops at the first failure. For example, if
      // tv_fish_num and tvUserMark are both absent, only tv_fish_num is reported.
      id = R.id.tvAgeLabel;
      TextView tvAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_fish_num;
      TextView tvFishNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFishNum == null) {
        break missingId;
      }

      id = R.id.tvIpLabel;
      TextView tvIpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIpLabel == null) {
        break missingId;
      }

      id = R.id.tvUserMark;
      TextView tvUserMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMark == null) {
        break missingId;
      }

      return new LayoutUserLabelListBinding((LinearLayoutCompat) rootView, tvAgeLabel, tvFansNum, tvFishNum, tvIpLabel, tvUserMark);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message. A
    // root that passes all checks but is not a LinearLayoutCompat fails at the cast above instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

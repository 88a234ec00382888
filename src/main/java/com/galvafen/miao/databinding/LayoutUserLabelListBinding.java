package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binding over a LinearLayoutCompat root with three exposed TextViews; tv_fans_num is required but
 * not kept.
 */
public final class LayoutUserLabelListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAgeLabel;

  @NonNull
  public final TextView tvFishNum;

  @NonNull
  public final TextView tvIpLabel;

  public LayoutUserLabelListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvAgeLabel, @NonNull TextView tvFishNum, @NonNull TextView tvIpLabel) {
    this.rootView = rootView;
    this.tvAgeLabel = tvAgeLabel;
    this.tvFishNum = tvFishNum;
    this.tvIpLabel = tvIpLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }

  /**
   * rootView must be a LinearLayoutCompat or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutUserLabelListBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.tvAgeLabel;
      TextView tvAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeLabel == null) {
        break missingId;
      }

      // tv_fans_num is only checked for presence; binding fails without it even though no field
      // holds it.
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

      // Argument order matters: age, fish, then ip, matching the constructor parameters.
      return new LayoutUserLabelListBinding((LinearLayoutCompat) rootView, tvAgeLabel, tvFishNum,
          tvIpLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutUserLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

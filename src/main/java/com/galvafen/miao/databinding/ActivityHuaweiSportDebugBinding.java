package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ActivityHuaweiSportDebugBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAuthBtn;

  @NonNull
  public final android.widget.TextView tvQueryBtn;

  @NonNull
  public final android.widget.TextView tvCheckSport;

  @NonNull
  public final android.widget.TextView tvCancleAuthBtn;

  public ActivityHuaweiSportDebugBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvAuthBtn, @NonNull android.widget.TextView tvQueryBtn, @NonNull android.widget.TextView tvCheckSport, @NonNull android.widget.TextView tvCancleAuthBtn) {
    this.rootView = rootView;
    this.tvAuthBtn = tvAuthBtn;
    this.tvQueryBtn = tvQueryBtn;
    this.tvCheckSport = tvCheckSport;
    this.tvCancleAuthBtn = tvCancleAuthBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuaweiSportDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuaweiSportDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huawei_sport_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuaweiSportDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_auth_btn;
      android.widget.TextView tvAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthBtn == null) {
        break missingId;
      }

      id = R.id.tv_query_btn;
      android.widget.TextView tvQueryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryBtn == null) {
        break missingId;
      }

      id = R.id.tv_check_sport;
      android.widget.TextView tvCheckSport = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSport == null) {
        break missingId;
      }

      id = R.id.tv_cancle_auth_btn;
      android.widget.TextView tvCancleAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancleAuthBtn == null) {
        break missingId;
      }

      return new ActivityHuaweiSportDebugBinding((android.widget.LinearLayout) rootView, tvAuthBtn, tvQueryBtn, tvCheckSport, tvCancleAuthBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

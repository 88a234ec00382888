// Generated view binding of layout activity_setting.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logoffView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final View viewConvoy;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView logoffView, @NonNull SwitchCompat switchView, @NonNull TextView tvAbout, @NonNull TextView tvAppeal, @NonNull TextView tvFeedBack, @NonNull TextView tvLogoff, @NonNull TextView tvLogout, @NonNull View viewConvoy) {
    this.rootView = rootView;
    this.logoffView = logoffView;
    this.switchView = switchView;
    this.tvAbout = tvAbout;
    this.tvAppeal = tvAppeal;
    this.tvFeedBack = tvFeedBack;
    this.tvLogoff = tvLogoff;
    this.tvLogout = tvLogout;
    this.viewConvoy = viewConvoy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoffView;
      TextView logoffView = ViewBindings.findChildViewById(rootView, id);
      if (logoffView == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAppeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvLogoff;
      TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.viewConvoy;
      View viewConvoy = ViewBindings.findChildViewById(rootView, id);
      if (viewConvoy == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, logoffView, switchView, tvAbout, tvAppeal, tvFeedBack, tvLogoff, tvLogout, viewConvoy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

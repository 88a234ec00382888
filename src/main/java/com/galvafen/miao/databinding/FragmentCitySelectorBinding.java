// Generated view binding of layout fragment_city_selector.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class FragmentCitySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final WheelView wheelCity;

  @NonNull
  public final WheelView wheelProvince;

  private FragmentCitySelectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit, @NonNull AppCompatImageView ivBack, @NonNull WheelView wheelCity, @NonNull WheelView wheelProvince) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivBack = ivBack;
    this.wheelCity = wheelCity;
    this.wheelProvince = wheelProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.wheel_city;
      WheelView wheelCity = ViewBindings.findChildViewById(rootView, id);
      if (wheelCity == null) {
        break missingId;
      }

      id = R.id.wheel_province;
      WheelView wheelProvince = ViewBindings.findChildViewById(rootView, id);
      if (wheelProvince == null) {
        break missingId;
      }

      return new FragmentCitySelectorBinding((LinearLayout) rootView, btnCommit, ivBack, wheelCity, wheelProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout fragment_city_location.xml, written as the view binding compiler writes it.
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

public final class FragmentCityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvCityLocation;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvSelectOther;

  private FragmentCityLocationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCancel, @NonNull TextView tvCityLocation, @NonNull TextView tvCurrentLocation, @NonNull TextView tvSelectOther) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCityLocation = tvCityLocation;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvSelectOther = tvSelectOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city_location;
      TextView tvCityLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCityLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_select_other;
      TextView tvSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOther == null) {
        break missingId;
      }

      return new FragmentCityLocationBinding((LinearLayout) rootView, tvCancel, tvCityLocation, tvCurrentLocation, tvSelectOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

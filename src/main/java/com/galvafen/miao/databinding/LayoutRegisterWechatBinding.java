// Generated view binding of layout layout_register_wechat.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.ShapeBgFrameLayout;
import com.galvafen.views.ShapeBgView;

public final class LayoutRegisterWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeBgView ivTabPhone;

  @NonNull
  public final ImageView ivTabWechat;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final AppCompatTextView tvTab;

  @NonNull
  public final AppCompatTextView tvTabPhone;

  @NonNull
  public final ShapeBgFrameLayout viewBoy;

  @NonNull
  public final ShapeBgFrameLayout viewGirl;

  private LayoutRegisterWechatBinding(@NonNull LinearLayoutCompat rootView, @NonNull ShapeBgView ivTabPhone, @NonNull ImageView ivTabWechat, @NonNull TextView tvBoy, @NonNull TextView tvGirl, @NonNull AppCompatTextView tvTab, @NonNull AppCompatTextView tvTabPhone, @NonNull ShapeBgFrameLayout viewBoy, @NonNull ShapeBgFrameLayout viewGirl) {
    this.rootView = rootView;
    this.ivTabPhone = ivTabPhone;
    this.ivTabWechat = ivTabWechat;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvTab = tvTab;
    this.tvTabPhone = tvTabPhone;
    this.viewBoy = viewBoy;
    this.viewGirl = viewGirl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_register_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterWechatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_phone;
      ShapeBgView ivTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPhone == null) {
        break missingId;
      }

      id = R.id.iv_tab_wechat;
      ImageView ivTabWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivTabWechat == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_phone;
      AppCompatTextView tvTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhone == null) {
        break missingId;
      }

      id = R.id.view_boy;
      ShapeBgFrameLayout viewBoy = ViewBindings.findChildViewById(rootView, id);
      if (viewBoy == null) {
        break missingId;
      }

      id = R.id.view_girl;
      ShapeBgFrameLayout viewGirl = ViewBindings.findChildViewById(rootView, id);
      if (viewGirl == null) {
        break missingId;
      }

      return new LayoutRegisterWechatBinding((LinearLayoutCompat) rootView, ivTabPhone, ivTabWechat, tvBoy, tvGirl, tvTab, tvTabPhone, viewBoy, viewGirl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout layout_signin_card.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutSigninCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdHint;

  @NonNull
  public final LinearLayout llMutual;

  @NonNull
  public final LinearLayout llSignin;

  @NonNull
  public final LinearLayoutCompat llSigninItems;

  @NonNull
  public final TextView tvAdHint;

  @NonNull
  public final AppCompatTextView tvLevelInfo;

  @NonNull
  public final TextView tvMutual;

  @NonNull
  public final TextView tvSigninBtn;

  @NonNull
  public final TextView tvSigninTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutSigninCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdHint, @NonNull LinearLayout llMutual, @NonNull LinearLayout llSignin, @NonNull LinearLayoutCompat llSigninItems, @NonNull TextView tvAdHint, @NonNull AppCompatTextView tvLevelInfo, @NonNull TextView tvMutual, @NonNull TextView tvSigninBtn, @NonNull TextView tvSigninTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flAdHint = flAdHint;
    this.llMutual = llMutual;
    this.llSignin = llSignin;
    this.llSigninItems = llSigninItems;
    this.tvAdHint = tvAdHint;
    this.tvLevelInfo = tvLevelInfo;
    this.tvMutual = tvMutual;
    this.tvSigninBtn = tvSigninBtn;
    this.tvSigninTitle = tvSigninTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_signin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSigninCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ad_hint;
      FrameLayout flAdHint = ViewBindings.findChildViewById(rootView, id);
      if (flAdHint == null) {
        break missingId;
      }

      id = R.id.ll_mutual;
      LinearLayout llMutual = ViewBindings.findChildViewById(rootView, id);
      if (llMutual == null) {
        break missingId;
      }

      id = R.id.ll_signin;
      LinearLayout llSignin = ViewBindings.findChildViewById(rootView, id);
      if (llSignin == null) {
        break missingId;
      }

      id = R.id.ll_signin_items;
      LinearLayoutCompat llSigninItems = ViewBindings.findChildViewById(rootView, id);
      if (llSigninItems == null) {
        break missingId;
      }

      id = R.id.tv_ad_hint;
      TextView tvAdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdHint == null) {
        break missingId;
      }

      id = R.id.tv_level_info;
      AppCompatTextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      id = R.id.tv_mutual;
      TextView tvMutual = ViewBindings.findChildViewById(rootView, id);
      if (tvMutual == null) {
        break missingId;
      }

      id = R.id.tv_signin_btn;
      TextView tvSigninBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninBtn == null) {
        break missingId;
      }

      id = R.id.tv_signin_title;
      TextView tvSigninTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSigninCardBinding((LinearLayout) rootView, flAdHint, llMutual, llSignin, llSigninItems, tvAdHint, tvLevelInfo, tvMutual, tvSigninBtn, tvSigninTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

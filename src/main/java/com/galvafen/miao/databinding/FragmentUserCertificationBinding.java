// Generated view binding of layout fragment_user_certification.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentUserCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvTips;

  private FragmentUserCertificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etCode, @NonNull EditText etName, @NonNull ImageView ivClearCode, @NonNull ImageView ivClearName, @NonNull ImageView navBack, @NonNull TextView tvErrorCode, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etName = etName;
    this.ivClearCode = ivClearCode;
    this.ivClearName = ivClearName;
    this.navBack = navBack;
    this.tvErrorCode = tvErrorCode;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCertificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView ivClearCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.navBack;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new FragmentUserCertificationBinding((LinearLayout) rootView, btnSubmit, etCode, etName, ivClearCode, ivClearName, navBack, tvErrorCode, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout layout_user_acc_code.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutUserAccCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final FrameLayout flAdHint;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvUseAcc;

  private LayoutUserAccCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode, @NonNull FrameLayout flAdHint, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvErrorHint, @NonNull TextView tvUseAcc) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.flAdHint = flAdHint;
    this.tvDesc = tvDesc;
    this.tvErrorHint = tvErrorHint;
    this.tvUseAcc = tvUseAcc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAccCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAccCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_acc_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAccCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.fl_ad_hint;
      FrameLayout flAdHint = ViewBindings.findChildViewById(rootView, id);
      if (flAdHint == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_use_acc;
      TextView tvUseAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAcc == null) {
        break missingId;
      }

      return new LayoutUserAccCodeBinding((LinearLayout) rootView, etCode, flAdHint, tvDesc, tvErrorHint, tvUseAcc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Generated view binding of layout fragment_user_cert_failed.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentUserCertFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommitAgain;

  @NonNull
  public final View navBack;

  @NonNull
  public final TextView tvError;

  private FragmentUserCertFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommitAgain, @NonNull View navBack, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCommitAgain = btnCommitAgain;
    this.navBack = navBack;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCertFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCertFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_cert_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCertFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit_again;
      Button btnCommitAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitAgain == null) {
        break missingId;
      }

      id = R.id.navBack;
      View navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentUserCertFailedBinding((LinearLayout) rootView, btnCommitAgain, navBack, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

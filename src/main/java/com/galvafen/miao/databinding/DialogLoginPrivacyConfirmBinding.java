/*
 * Binds the login privacy confirm dialog with plain view binding: a submit button, a close icon
 * and a privacy text view under a FrameLayout root. bind resolves the three children by id in that
 * order and throws on the first that is absent. inflate inflates detached, attaches to the parent
 * only when asked, and then calls bind.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogLoginPrivacyConfirmBinding implements ViewBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  public DialogLoginPrivacyConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull ImageView closeIcon,
      @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.closeIcon = closeIcon;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPrivacyConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the layout ids: submitButton comes from btn_submit, closeIcon from
      // iv_close and privacyText from tv_privacy.
      id = R.id.btn_submit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      return new DialogLoginPrivacyConfirmBinding((FrameLayout) rootView, submitButton, closeIcon,
          privacyText);
    }
    // id still holds the lookup that failed, so the exception names that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogLoginPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_privacy_confirm, parent, false);
    // Passing true with a null parent throws at addView, since inflation itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds oauth_root_view2, holding its root LinearLayout, the text view cmccOuathStateText, and two
 * views typed only as View, verifyCode and password. inflate creates the tree and passes it to
 * bind. bind looks the three children up in order and throws NullPointerException naming the first
 * missing id.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class OauthRootView2Binding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView cmccOuathStateText;

  /**
   * Typed as View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final android.view.View verifyCode;

  @NonNull
  public final android.view.View password;

  public OauthRootView2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cmccOuathStateText, @NonNull android.view.View verifyCode, @NonNull android.view.View password) {
    this.rootView = rootView;
    this.cmccOuathStateText = cmccOuathStateText;
    this.verifyCode = verifyCode;
    this.password = password;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthRootView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthRootView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oauth_root_view2, parent, false);
    // The add happens before bind. If a child is missing, the root stays attached to parent when
    // the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthRootView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is cmcc_ouath_state_text, verifyCode, password. For example, with only
      // password absent, the first two succeed and the message names password.
      id = R.id.cmcc_ouath_state_text;
      android.widget.TextView cmccOuathStateText = ViewBindings.findChildViewById(rootView, id);
      if (cmccOuathStateText == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      android.view.View verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.password;
      android.view.View password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      return new OauthRootView2Binding((android.widget.LinearLayout) rootView, cmccOuathStateText, verifyCode, password);
    }
    // Reached only through break, with id set to the resource of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

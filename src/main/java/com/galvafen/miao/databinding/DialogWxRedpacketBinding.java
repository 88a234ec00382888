/*
 * Typed view holder for the red-packet dialog, with a text view and an image view under a
 * LinearLayout root. inflate always goes through bind. bind finds each child by id in a fixed
 * order and either builds the holder or throws naming the first id it could not find.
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

public final class DialogWxRedpacketBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvRedpacket;

  @NonNull
  public final android.widget.ImageView ivWithdraw;

  public DialogWxRedpacketBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvRedpacket, @NonNull android.widget.ImageView ivWithdraw) {
    this.rootView = rootView;
    this.tvRedpacket = tvRedpacket;
    this.ivWithdraw = ivWithdraw;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout parameters on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand when asked. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_wx_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxRedpacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The text view is looked up first and the image second, so when both are missing the error
    // reports tv_redpacket.
    missingId: {
      id = R.id.tv_redpacket;
      android.widget.TextView tvRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpacket == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      android.widget.ImageView ivWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdraw == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a LinearLayout.
      return new DialogWxRedpacketBinding((android.widget.LinearLayout) rootView, tvRedpacket, ivWithdraw);
    }
    // The id still holds the failed lookup, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

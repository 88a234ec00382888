/*
 * Binds layout_message_other, which exposes the same six children as the mine variant: a ViewStub,
 * an avatar image, a nickname text and three more image views under a LinearLayout root. bind
 * resolves them by id in order and throws naming the first one missing. inflate builds the tree
 * and hands it to bind.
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

public final class LayoutMessageOtherBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Because an inflated ViewStub leaves the tree, bind succeeds only before the stub is inflated;
   * afterwards the view_stub lookup returns null and bind throws.
   */
  @NonNull
  public final android.view.ViewStub viewStub;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.ImageView ivTalkMode;

  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final android.widget.ImageView ivSpecial;

  public LayoutMessageOtherBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.ViewStub viewStub, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.TextView tvNickname, @NonNull android.widget.ImageView ivTalkMode, @NonNull android.widget.ImageView ivVip, @NonNull android.widget.ImageView ivSpecial) {
    this.rootView = rootView;
    this.viewStub = viewStub;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.ivTalkMode = ivTalkMode;
    this.ivVip = ivVip;
    this.ivSpecial = ivSpecial;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches the root when requested and throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.layout_message_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out with id still naming the view being sought. If view_stub is
    // absent, the first check breaks and the message names view_stub.
    missingId: {
      id = R.id.view_stub;
      android.view.ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      android.widget.TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_talk_mode;
      android.widget.ImageView ivTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkMode == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      android.widget.ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_special;
      android.widget.ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutMessageOtherBinding((android.widget.LinearLayout) rootView, viewStub, ivAvatar, tvNickname, ivTalkMode, ivVip, ivSpecial);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

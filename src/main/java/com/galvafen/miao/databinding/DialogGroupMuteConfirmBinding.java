/*
 * Binds the group-mute-confirm dialog layout with plain view binding: the static methods look up
 * six child views by id under a FrameLayout root and keep them in final fields. inflate always
 * inflates detached, adds the root to the parent itself only when asked, then runs bind. bind
 * checks each lookup in order and fails on the first id that is absent. There are no variables and
 * no rebind cycle, so the views are fixed once the object exists.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;

/**
 * View binding for the group mute confirm dialog.
 */
public final class DialogGroupMuteConfirmBinding implements ViewBinding {
  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final MaterialButton btnSure;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llCheck;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat tvTip;

  public DialogGroupMuteConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSetting, @NonNull MaterialButton btnSure,
      @NonNull ImageView ivCheck, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat llCheck, @NonNull LinearLayoutCompat tvTip) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.btnSure = btnSure;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.llCheck = llCheck;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupMuteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupMuteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_group_mute_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupMuteConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the failing resource id.
    missingId: {
      id = R.id.btnSetting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      MaterialButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayoutCompat llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tvTip;
      LinearLayoutCompat tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogGroupMuteConfirmBinding((FrameLayout) rootView, btnSetting, btnSure, ivCheck,
          ivClose, llCheck, tvTip);
    }
    // Example: if btn_sure is absent, id still holds R.id.btn_sure, so the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

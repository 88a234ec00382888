/*
 * Gives typed access to the select-friend row: its LinearLayout root and seven child views. The
 * children are an avatar, a selection mark, a content container, a nickname, VIP and gender icons,
 * and an age label. inflate builds the tree without attaching it and optionally adds it to a
 * parent before calling bind. bind looks up each child by id in a fixed order and either returns a
 * holder with every view present or throws for the first view it cannot find.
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

public final class ItemSelectFriendBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final android.widget.ImageView ivGender;

  @NonNull
  public final android.widget.TextView tvLabelAge;

  /**
   * This public constructor stores the views without checking them, so only a holder that comes
   * from bind is known to have every view non-null.
   */
  public ItemSelectFriendBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView ivAvatar, @NonNull android.widget.ImageView ivSelect, @NonNull android.widget.LinearLayout layoutContent, @NonNull android.widget.TextView tvNickname, @NonNull android.widget.ImageView ivVip, @NonNull android.widget.ImageView ivGender, @NonNull android.widget.TextView tvLabelAge) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.layoutContent = layoutContent;
    this.tvNickname = tvNickname;
    this.ivVip = ivVip;
    this.ivGender = ivGender;
    this.tvLabelAge = tvLabelAge;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself is returned for bind, then adds the root
    // to the parent; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break id names the view that failed.
    // For example, if iv_vip is absent, the four earlier lookups succeed, id holds R.id.iv_vip,
    // and the message ends with that resource's name.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches all of the root's descendants, so these views do not have to be
      // direct children of the root.
      androidx.appcompat.widget.AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      android.widget.ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.layout_content;
      android.widget.LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      android.widget.TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      android.widget.ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      android.widget.ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_label_age;
      android.widget.TextView tvLabelAge = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws a ClassCastException.
      return new ItemSelectFriendBinding((android.widget.LinearLayout) rootView, ivAvatar, ivSelect, layoutContent, tvNickname, ivVip, ivGender, tvLabelAge);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

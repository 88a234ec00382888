// Generated view binding of layout fragment_group_chat_card.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.components.WorkImageView;
import com.galvafen.miao.databinding.ViewInputInCardBinding;
import com.galvafen.views.HoldDownView;

public final class FragmentGroupChatCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WorkImageView bgScreen;

  @NonNull
  public final FrameLayout flVoiceRecord;

  @NonNull
  public final Group gGroupActive;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ViewInputInCardBinding layoutInput;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvActiveNum;

  @NonNull
  public final TextView tvGroupStatus;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View vActive;

  @NonNull
  public final View vActiveBg;

  @NonNull
  public final Space vBottom;

  @NonNull
  public final HoldDownView vVoiceRecord;

  public FragmentGroupChatCardBinding(@NonNull FrameLayout rootView, @NonNull WorkImageView bgScreen, @NonNull FrameLayout flVoiceRecord, @NonNull Group gGroupActive, @NonNull ImageView ivAvatar, @NonNull ImageView ivMore, @NonNull ImageView ivMute, @NonNull ViewInputInCardBinding layoutInput, @NonNull RecyclerView rv, @NonNull TextView tvActiveNum, @NonNull TextView tvGroupStatus, @NonNull TextView tvMemberNum, @NonNull TextView tvNickname, @NonNull View vActive, @NonNull View vActiveBg, @NonNull Space vBottom, @NonNull HoldDownView vVoiceRecord) {
    this.rootView = rootView;
    this.bgScreen = bgScreen;
    this.flVoiceRecord = flVoiceRecord;
    this.gGroupActive = gGroupActive;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.layoutInput = layoutInput;
    this.rv = rv;
    this.tvActiveNum = tvActiveNum;
    this.tvGroupStatus = tvGroupStatus;
    this.tvMemberNum = tvMemberNum;
    this.tvNickname = tvNickname;
    this.vActive = vActive;
    this.vActiveBg = vActiveBg;
    this.vBottom = vBottom;
    this.vVoiceRecord = vVoiceRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgScreen;
      WorkImageView bgScreen = ViewBindings.findChildViewById(rootView, id);
      if (bgScreen == null) {
        break missingId;
      }

      id = R.id.fl_voice_record;
      FrameLayout flVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceRecord == null) {
        break missingId;
      }

      id = R.id.g_group_active;
      Group gGroupActive = ViewBindings.findChildViewById(rootView, id);
      if (gGroupActive == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.layout_input;
      View layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      ViewInputInCardBinding binding_layoutInput = ViewInputInCardBinding.bind(layoutInput);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_active_num;
      TextView tvActiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveNum == null) {
        break missingId;
      }

      id = R.id.tv_group_status;
      TextView tvGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupStatus == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_active;
      View vActive = ViewBindings.findChildViewById(rootView, id);
      if (vActive == null) {
        break missingId;
      }

      id = R.id.v_active_bg;
      View vActiveBg = ViewBindings.findChildViewById(rootView, id);
      if (vActiveBg == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      Space vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_voice_record;
      HoldDownView vVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceRecord == null) {
        break missingId;
      }

      return new FragmentGroupChatCardBinding((FrameLayout) rootView, bgScreen, flVoiceRecord, gGroupActive, ivAvatar, ivMore, ivMute, binding_layoutInput, rv, tvActiveNum, tvGroupStatus, tvMemberNum, tvNickname, vActive, vActiveBg, vBottom, vVoiceRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.ShapeBgFrameLayout;

public final class FragmentPublishBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ccBtns;

  @NonNull
  public final FrameLayout flAlbum;

  @NonNull
  public final ShapeBgFrameLayout flTalkModeSwitch;

  @NonNull
  public final FrameLayout flText;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivLevelInfo;

  @NonNull
  public final ImageView ivLockAlbum;

  @NonNull
  public final ImageView ivLockText;

  @NonNull
  public final ImageView ivLockVideo;

  @NonNull
  public final ImageView ivTalkMode;

  @NonNull
  public final ImageView ivTalkModeBg;

  @NonNull
  public final LinearLayout llBlockInfo;

  @NonNull
  public final LinearLayout llTalkModeDesc;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvBlockTime;

  @NonNull
  public final TextView tvHintForCardCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvPublishCount;

  @NonNull
  public final TextView tvTalkMode;

  @NonNull
  public final TextView tvTalkModeDesc;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vSwitchThumb;

  private FragmentPublishBottomDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout ccBtns, @NonNull FrameLayout flAlbum, @NonNull ShapeBgFrameLayout flTalkModeSwitch, @NonNull FrameLayout flText, @NonNull FrameLayout flVideo, @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivLevelInfo, @NonNull ImageView ivLockAlbum, @NonNull ImageView ivLockText, @NonNull ImageView ivLockVideo, @NonNull ImageView ivTalkMode, @NonNull ImageView ivTalkModeBg, @NonNull LinearLayout llBlockInfo, @NonNull LinearLayout llTalkModeDesc, @NonNull ProgressBar progress, @NonNull TextView tvBlockTime, @NonNull TextView tvHintForCardCount, @NonNull TextView tvLevel, @NonNull AppCompatTextView tvNickname, @NonNull TextView tvPublishCount, @NonNull TextView tvTalkMode, @NonNull TextView tvTalkModeDesc, @NonNull View vCover, @NonNull View vSwitchThumb) {
    this.rootView = rootView;
    this.ccBtns = ccBtns;
    this.flAlbum = flAlbum;
    this.flTalkModeSwitch = flTalkModeSwitch;
    this.flText = flText;
    this.flVideo = flVideo;
    this.ivAvatar = ivAvatar;
    this.ivLevelInfo = ivLevelInfo;
    this.ivLockAlbum = ivLockAlbum;
    this.ivLockText = ivLockText;
    this.ivLockVideo = ivLockVideo;
    this.ivTalkMode = ivTalkMode;
    this.ivTalkModeBg = ivTalkModeBg;
    this.llBlockInfo = llBlockInfo;
    this.llTalkModeDesc = llTalkModeDesc;
    this.progress = progress;
    this.tvBlockTime = tvBlockTime;
    this.tvHintForCardCount = tvHintForCardCount;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvPublishCount = tvPublishCount;
    this.tvTalkMode = tvTalkMode;
    this.tvTalkModeDesc = tvTalkModeDesc;
    this.vCover = vCover;
    this.vSwitchThumb = vSwitchThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cc_btns;
      ConstraintLayout ccBtns = ViewBindings.findChildViewById(rootView, id);
      if (ccBtns == null) {
        break missingId;
      }

      id = R.id.fl_album;
      FrameLayout flAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flAlbum == null) {
        break missingId;
      }

      id = R.id.fl_talk_mode_switch;
      ShapeBgFrameLayout flTalkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flTalkModeSwitch == null) {
        break missingId;
      }

      id = R.id.fl_text;
      FrameLayout flText = ViewBindings.findChildViewById(rootView, id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level_info;
      ImageView ivLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelInfo == null) {
        break missingId;
      }

      id = R.id.iv_lock_album;
      ImageView ivLockAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivLockAlbum == null) {
        break missingId;
      }

      id = R.id.iv_lock_text;
      ImageView ivLockText = ViewBindings.findChildViewById(rootView, id);
      if (ivLockText == null) {
        break missingId;
      }

      id = R.id.iv_lock_video;
      ImageView ivLockVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivLockVideo == null) {
        break missingId;
      }

      id = R.id.iv_talk_mode;
      ImageView ivTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkMode == null) {
        break missingId;
      }

      id = R.id.iv_talk_mode_bg;
      ImageView ivTalkModeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkModeBg == null) {
        break missingId;
      }

      id = R.id.ll_block_info;
      LinearLayout llBlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBlockInfo == null) {
        break missingId;
      }

      id = R.id.ll_talk_mode_desc;
      LinearLayout llTalkModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llTalkModeDesc == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_block_time;
      TextView tvBlockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTime == null) {
        break missingId;
      }

      id = R.id.tv_hint_for_card_count;
      TextView tvHintForCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHintForCardCount == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_publish_count;
      TextView tvPublishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCount == null) {
        break missingId;
      }

      id = R.id.tv_talk_mode;
      TextView tvTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkMode == null) {
        break missingId;
      }

      id = R.id.tv_talk_mode_desc;
      TextView tvTalkModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkModeDesc == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.v_switch_thumb;
      View vSwitchThumb = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchThumb == null) {
        break missingId;
      }

      return new FragmentPublishBottomDialogBinding((FrameLayout) rootView, ccBtns, flAlbum, flTalkModeSwitch, flText, flVideo, ivAvatar, ivLevelInfo, ivLockAlbum, ivLockText, ivLockVideo, ivTalkMode, ivTalkModeBg, llBlockInfo, llTalkModeDesc, progress, tvBlockTime, tvHintForCardCount, tvLevel, tvNickname, tvPublishCount, tvTalkMode, tvTalkModeDesc, vCover, vSwitchThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

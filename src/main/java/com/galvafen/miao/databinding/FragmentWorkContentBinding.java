// Generated view binding of layout fragment_work_content.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentWorkContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvLabelAge;

  @NonNull
  public final ImageView ivTalkModel;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final LinearLayoutCompat llLabels;

  @NonNull
  public final LinearLayoutCompat llMedals;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final ImageView ivEndSecond;

  @NonNull
  public final ImageView ivLike;

  private FragmentWorkContentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayout llNickname, @NonNull TextView tvNickname, @NonNull ImageView ivVip, @NonNull ImageView ivGender, @NonNull TextView tvLabelAge, @NonNull ImageView ivTalkModel, @NonNull TextView tvFollow, @NonNull LinearLayoutCompat llLabels, @NonNull LinearLayoutCompat llMedals, @NonNull FrameLayout flHint, @NonNull TextView tvHint, @NonNull FrameLayout commentFragmentContainer, @NonNull TextView tvIcon, @NonNull TextView tvPreview, @NonNull ImageView ivEmoticon, @NonNull ImageView ivEndSecond, @NonNull ImageView ivLike) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llNickname = llNickname;
    this.tvNickname = tvNickname;
    this.ivVip = ivVip;
    this.ivGender = ivGender;
    this.tvLabelAge = tvLabelAge;
    this.ivTalkModel = ivTalkModel;
    this.tvFollow = tvFollow;
    this.llLabels = llLabels;
    this.llMedals = llMedals;
    this.flHint = flHint;
    this.tvHint = tvHint;
    this.commentFragmentContainer = commentFragmentContainer;
    this.tvIcon = tvIcon;
    this.tvPreview = tvPreview;
    this.ivEmoticon = ivEmoticon;
    this.ivEndSecond = ivEndSecond;
    this.ivLike = ivLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tv_label_age;
      TextView tvLabelAge = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAge == null) {
        break missingId;
      }

      id = R.id.iv_talk_model;
      ImageView ivTalkModel = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkModel == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayoutCompat llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.ll_medals;
      LinearLayoutCompat llMedals = ViewBindings.findChildViewById(rootView, id);
      if (llMedals == null) {
        break missingId;
      }

      id = R.id.fl_hint;
      FrameLayout flHint = ViewBindings.findChildViewById(rootView, id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.comment_fragment_container;
      FrameLayout commentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.iv_emoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.iv_end_second;
      ImageView ivEndSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivEndSecond == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      return new FragmentWorkContentBinding((LinearLayout) rootView, ivAvatar, llNickname, tvNickname, ivVip, ivGender, tvLabelAge, ivTalkModel, tvFollow, llLabels, llMedals, flHint, tvHint, commentFragmentContainer, tvIcon, tvPreview, ivEmoticon, ivEndSecond, ivLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

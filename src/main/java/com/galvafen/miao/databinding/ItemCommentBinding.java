package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView descTextView;

  @NonNull
  public final FrameLayout flCommentContainer;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final LinearLayoutCompat llEmoticon;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivTalkMode;

  @NonNull
  public final LinearLayoutCompat llLabels;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final LayoutLabelBinding tvIcon;

  @NonNull
  public final FrameLayout flLike;

  @NonNull
  public final ImageView ivLike;

  protected ItemCommentBinding(Object _bindingComponent, View _root, AppCompatTextView contentTextView, AppCompatTextView descTextView, FrameLayout flCommentContainer, ImageView ivEmoticon, LinearLayoutCompat llEmoticon, AppCompatTextView tvLikeCount, AppCompatImageView ivAvatar, ImageView ivTalkMode, LinearLayoutCompat llLabels, TextView tvNickname, LayoutLabelBinding tvIcon, FrameLayout flLike, ImageView ivLike) {
    super(_bindingComponent, _root, 0);
    this.contentTextView = contentTextView;
    this.descTextView = descTextView;
    this.flCommentContainer = flCommentContainer;
    this.ivEmoticon = ivEmoticon;
    this.llEmoticon = llEmoticon;
    this.tvLikeCount = tvLikeCount;
    this.ivAvatar = ivAvatar;
    this.ivTalkMode = ivTalkMode;
    this.llLabels = llLabels;
    this.tvNickname = tvNickname;
    this.tvIcon = tvIcon;
    this.flLike = flLike;
    this.ivLike = ivLike;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_comment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return (ItemCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_comment);
  }
}

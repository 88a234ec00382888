package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galvafen.views.ShapeBgFrameLayout;
import com.galvafen.views.ShapeBgTextView;

public abstract class FragmentOtherCardBinding extends ViewDataBinding {
  @NonNull
  public final View vTop;

  @NonNull
  public final FrameLayout flTitleCover;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final AppCompatImageView ivMore2;

  @NonNull
  public final ShapeBgFrameLayout flChat;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final ShapeBgTextView followButton;

  @NonNull
  public final View topSpace;

  protected FragmentOtherCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View vTop, FrameLayout flTitleCover, RecyclerView rvWork, AppCompatImageView ivMore2, ShapeBgFrameLayout flChat, TextView tvChat, ShapeBgTextView followButton, View topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTop = vTop;
    this.flTitleCover = flTitleCover;
    this.rvWork = rvWork;
    this.ivMore2 = ivMore2;
    this.flChat = flChat;
    this.tvChat = tvChat;
    this.followButton = followButton;
    this.topSpace = topSpace;
  }

  @NonNull
  public static FragmentOtherCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_other_card, root, attachToRoot);
  }

  @NonNull
  public static FragmentOtherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_other_card, null, false);
  }

  @NonNull
  public static FragmentOtherCardBinding bind(@NonNull View view) {
    return (FragmentOtherCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_other_card);
  }
}

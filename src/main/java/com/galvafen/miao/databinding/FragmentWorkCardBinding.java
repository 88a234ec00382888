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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.miao.components.UnreadMaskView;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.home.bottle.BottleWorkViewMode;

public abstract class FragmentWorkCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final ImageView ivFollowed;

  @NonNull
  public final ViewInputInCardBinding layoutCommentInput;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final UserHeaderView headerView;

  @NonNull
  public final Space vGap;

  @NonNull
  public final UnreadMaskView viewUnread;

  @Nullable
  protected BottleWorkViewMode viewMode;

  protected FragmentWorkCardBinding(Object _bindingComponent, View _root, FrameLayout flHint, ImageView ivFollowed, ViewInputInCardBinding layoutCommentInput, LinearLayoutCompat contentLayout, TextView tvFollow, TextView tvHint, UserHeaderView headerView, Space vGap, UnreadMaskView viewUnread) {
    super(_bindingComponent, _root, 1);
    this.flHint = flHint;
    this.ivFollowed = ivFollowed;
    this.layoutCommentInput = layoutCommentInput;
    this.contentLayout = contentLayout;
    this.tvFollow = tvFollow;
    this.tvHint = tvHint;
    this.headerView = headerView;
    this.vGap = vGap;
    this.viewUnread = viewUnread;
  }

  public abstract void setViewMode(@Nullable BottleWorkViewMode viewMode);

  @Nullable
  public BottleWorkViewMode getViewMode() {
    return viewMode;
  }

  @NonNull
  public static FragmentWorkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_work_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWorkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_work_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWorkCardBinding bind(@NonNull View view) {
    return (FragmentWorkCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_work_card);
  }
}

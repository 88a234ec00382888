package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatSingleViewModel;
import com.galvafen.miao.components.WorkImageView;

public abstract class ActivitySingleChatBinding extends ViewDataBinding {
  @NonNull
  public final WorkImageView imvAvatar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutContent;

  protected ChatSingleViewModel mVm;

  protected ActivitySingleChatBinding(Object _bindingComponent, View _root, WorkImageView imvAvatar,
      TextView tvTip, TextView tvUserName, TextView tvVipUserName, TextView tvTime,
      ConstraintLayout layoutHeader, FrameLayout layoutRoot, LinearLayout layoutContent) {
    // five observed fields: vm.userName, vm, vm.avatar, vm.systemTime, vm.block
    super(_bindingComponent, _root, 5);
    this.imvAvatar = imvAvatar;
    this.tvTip = tvTip;
    this.tvUserName = tvUserName;
    this.tvVipUserName = tvVipUserName;
    this.tvTime = tvTime;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
  }

  @Nullable
  public ChatSingleViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_single_chat, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySingleChatBinding bind(@NonNull View view) {
    return (ActivitySingleChatBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_single_chat);
  }
}

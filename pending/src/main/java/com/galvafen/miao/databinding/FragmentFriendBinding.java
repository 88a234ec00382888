package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.home.friend.FriendViewModel;

public abstract class FragmentFriendBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FragmentListBinding listLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @Bindable
  public FriendViewModel viewModel;

  public FragmentFriendBinding(Object _bindingComponent, View _root, AppCompatTextView titleText,
      FragmentListBinding listLayout, AppCompatTextView subtitleText) {
    // Three observed slots: the included list layout, viewModel.c and the view model itself,
    // matching the cases in onFieldChange.
    super(_bindingComponent, _root, 3);
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable FriendViewModel viewModel);
}

/*
 * Declares the friend screen's binding: two text views, an included list layout exposed as its own
 * FragmentListBinding, and a bindable FriendViewModel that subclasses apply through setViewModel.
 * The static methods inflate or bind fragment_friend with the default binding component, so
 * callers get back the subclass chosen for that layout.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.home.friend.FriendViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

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
    // Three observable slots are reserved. The implementation uses 0 for the included list, 1 for
    // the view model's title field and 2 for the view model itself.
    super(_bindingComponent, _root, 3);
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable FriendViewModel viewModel);

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_friend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_friend, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFriendBinding bind(@NonNull View view) {
    return (FragmentFriendBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_friend);
  }
}

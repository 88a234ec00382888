package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.FollowUserBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for a user row with a follow button, a name and a container; the user is stored in
 * mUser.
 */
public abstract class ItemFollowUserBinding extends ViewDataBinding {
  public final MaterialButton followButton;

  public final TextView nameView;

  public final LinearLayout container;

  public FollowUserBean mUser;

  public ItemFollowUserBinding(Object _bindingComponent, View _root,
      MaterialButton followButton, TextView nameView, LinearLayout container) {
    // No local fields are observed; changes inside the FollowUserBean are not watched here.
    super(_bindingComponent, _root, 0);
    this.followButton = followButton;
    this.nameView = nameView;
    this.container = container;
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_follow_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_follow_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFollowUserBinding bind(@NonNull View view) {
    return (ItemFollowUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_follow_user);
  }
}

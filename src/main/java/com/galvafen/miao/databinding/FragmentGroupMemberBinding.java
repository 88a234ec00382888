/*
 * Declares the group-member screen's binding: a back button, a member RecyclerView and a top view,
 * none of them driven by bindable variables. Static factories inflate or bind
 * fragment_group_member with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentGroupMemberBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final View topView;

  public FragmentGroupMemberBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, RecyclerView memberList, View topView) {
    // Zero observable slots are reserved, as nothing in this layout is watched for changes.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.memberList = memberList;
    this.topView = topView;
  }

  @NonNull
  public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // refers to the layout's own root view.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_group_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_group_member, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGroupMemberBinding bind(@NonNull View view) {
    return (FragmentGroupMemberBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_group_member);
  }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the group member screen with back button, member list and top view.
 */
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
    // Zero observed fields: this layout has no bound expressions.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.memberList = memberList;
    this.topView = topView;
  }
}

package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.FollowStatusBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;

public abstract class ItemOtherUserInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomPerch;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatImageView mutualTag;

  @NonNull
  public final View followClickArea;

  @NonNull
  public final IncludeNicknameBinding nicknameBinding;

  @NonNull
  public final AppCompatTextView remarkView;

  @NonNull
  public final AppCompatTextView followButton;

  @NonNull
  public final UserHeaderView headerView;

  @Bindable
  protected UserHeaderParams headerParams;

  @Bindable
  protected FollowStatusBean followStatus;

  protected ItemOtherUserInfoHeaderBinding(Object _bindingComponent, View _root, View viewBottom,
      View viewBottomPerch, AppCompatTextView descriptionView, AppCompatImageView mutualTag,
      View followClickArea, IncludeNicknameBinding nicknameBinding, AppCompatTextView remarkView,
      AppCompatTextView followButton, UserHeaderView headerView) {
    super(_bindingComponent, _root, 1);
    this.viewBottom = viewBottom;
    this.viewBottomPerch = viewBottomPerch;
    this.descriptionView = descriptionView;
    this.mutualTag = mutualTag;
    this.followClickArea = followClickArea;
    this.nicknameBinding = nicknameBinding;
    this.remarkView = remarkView;
    this.followButton = followButton;
    this.headerView = headerView;
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    return headerParams;
  }

  @Nullable
  public FollowStatusBean getFollowStatus() {
    return followStatus;
  }

  @NonNull
  public static ItemOtherUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_other_user_info_header, root, attachToRoot);
  }

  @NonNull
  public static ItemOtherUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_other_user_info_header, null, false);
  }

  @NonNull
  public static ItemOtherUserInfoHeaderBinding bind(@NonNull View view) {
    return (ItemOtherUserInfoHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_other_user_info_header);
  }
}

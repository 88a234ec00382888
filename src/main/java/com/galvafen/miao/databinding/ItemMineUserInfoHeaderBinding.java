/*
 * Declares the binding for the mine page's user-info header: an avatar image, a user id text and
 * four included layouts, exposed as their own bindings: a level card, a label list, a medals list
 * and a bottom list header. Three bindable variables, a level card view model, a main view model
 * and the user info, are held in protected fields. Each has a public getter and an abstract setter
 * that a concrete subclass supplies. inflate and bind obtain the instance through DataBindingUtil
 * for item_mine_user_info_header.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.databinding.LayoutUserLabelListBinding;
import com.galvafen.miao.databinding.LayoutUserMedalsListBinding;
import com.galvafen.miao.databinding.ViewMineLevelCardBinding;
import com.galvafen.miao.databinding.ViewMineListHeaderBinding;
import com.galvafen.miao.home.MainViewMode;
import com.galvafen.miao.user.mine.level.LevelCardViewModel;

public abstract class ItemMineUserInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final ViewMineLevelCardBinding layoutLevel;

  @NonNull
  public final LayoutUserLabelListBinding layoutLabelList;

  @NonNull
  public final LayoutUserMedalsListBinding layoutMedalsList;

  @NonNull
  public final ViewMineListHeaderBinding layoutBottom;

  @Bindable
  protected LevelCardViewModel mLevelViewModel;

  @Bindable
  protected MainViewMode mMainViewModel;

  @Bindable
  protected UserInfo mUserInfo;

  /**
   * Protected, so instances come only from a subclass; the local field count is passed through
   * unchanged to ViewDataBinding.
   */
  protected ItemMineUserInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivAvatar, TextView tvUserId, ViewMineLevelCardBinding layoutLevel, LayoutUserLabelListBinding layoutLabelList, LayoutUserMedalsListBinding layoutMedalsList, ViewMineListHeaderBinding layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvUserId = tvUserId;
    this.layoutLevel = layoutLevel;
    this.layoutLabelList = layoutLabelList;
    this.layoutMedalsList = layoutMedalsList;
    this.layoutBottom = layoutBottom;
  }

  /**
   * Accepts null, as do the other two setters.
   */
  public abstract void setLevelViewModel(@Nullable LevelCardViewModel levelViewModel);

  @Nullable
  public LevelCardViewModel getLevelViewModel() {
    return mLevelViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewMode mainViewModel);

  @Nullable
  public MainViewMode getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  /**
   * Each getter returns the current field value, which is null until its setter has stored one.
   */
  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ItemMineUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the overload without a component, which falls back to the default component, the same
    // one that bind below passes explicitly.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_mine_user_info_header, root, attachToRoot);
  }

  @NonNull
  public static ItemMineUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_mine_user_info_header, null, false);
  }

  @NonNull
  public static ItemMineUserInfoHeaderBinding bind(@NonNull View view) {
    return (ItemMineUserInfoHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_mine_user_info_header);
  }
}

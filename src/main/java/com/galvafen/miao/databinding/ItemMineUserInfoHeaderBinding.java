package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.home.MainViewMode;
import com.galvafen.miao.user.mine.level.LevelCardViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Header binding for the user's own profile; five local fields, each observing an included layout.
 */
public abstract class ItemMineUserInfoHeaderBinding extends ViewDataBinding {
  public final View avatarContainer;

  /**
   * Included layout bindings report changes through local fields.
   */
  public final IncludeAvatarBinding avatarLayout;

  public final AppCompatImageView genderIcon;

  public final AppCompatTextView followText;

  public final AppCompatTextView fansText;

  public final LinearLayoutCompat statsLayout;

  public final IncludeNicknameBinding nicknameLayout;

  public final ViewMineListHeaderBinding listHeader;

  public final LayoutUserLabelListBinding labelsList;

  public final LayoutUserMedalsListBinding medalsList;

  public final View divider;

  public MainViewMode mViewModel;

  public LevelCardViewModel mLevelViewModel;

  public UserInfo mUser;

  /**
   * The constructor argument order differs from field order, so callers must match parameters by
   * position.
   */
  public ItemMineUserInfoHeaderBinding(Object _bindingComponent, View _root,
      View avatarContainer, IncludeAvatarBinding avatarLayout, ViewMineListHeaderBinding listHeader,
      LayoutUserMedalsListBinding medalsList, LayoutUserLabelListBinding labelsList, View divider,
      IncludeNicknameBinding nicknameLayout, AppCompatImageView genderIcon,
      AppCompatTextView followText, AppCompatTextView fansText,
      LinearLayoutCompat statsLayout) {
    // Five local fields line up with the five included bindings.
    super(_bindingComponent, _root, 5);
    this.avatarContainer = avatarContainer;
    this.avatarLayout = avatarLayout;
    this.genderIcon = genderIcon;
    this.followText = followText;
    this.fansText = fansText;
    this.statsLayout = statsLayout;
    this.nicknameLayout = nicknameLayout;
    this.listHeader = listHeader;
    this.labelsList = labelsList;
    this.medalsList = medalsList;
    this.divider = divider;
  }

  public abstract void setViewModel(MainViewMode viewModel);

  public abstract void setLevelViewModel(LevelCardViewModel levelViewModel);

  public abstract void setUser(UserInfo user);

  @NonNull
  public static ItemMineUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_mine_user_info_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMineUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_mine_user_info_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMineUserInfoHeaderBinding bind(@NonNull View view) {
    return (ItemMineUserInfoHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_mine_user_info_header);
  }

  @Nullable
  public MainViewMode getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LevelCardViewModel getLevelViewModel() {
    return mLevelViewModel;
  }

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }
}

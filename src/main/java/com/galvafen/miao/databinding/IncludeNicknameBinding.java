/*
 * Declares the user info, age, level and flag variables and the five views of the nickname layout.
 * It also has DataBindingUtil factories and getters that return the stored values. Values enter
 * through the abstract setters, which exist for the user info, age, level, followed and VIP
 * values.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeNicknameBinding extends ViewDataBinding {
    public final static int defaultId;

    static {
        defaultId = 0;
    }

    @Bindable
    public UserInfo mUserInfo;
    /**
     * The value is boxed and nullable, so an unset age is distinct from 0.
     */
    @Nullable
    @Bindable
    public Integer mAge;
    @Nullable
    @Bindable
    public Integer mLevel;
    /**
     * Boolean rather than boolean, so null can stand for unset, separate from false.
     */
    @Nullable
    @Bindable
    public Boolean mFollowed;
    @Nullable
    @Bindable
    public Boolean mVip;
    @Nullable
    @Bindable
    public Boolean mSelected;
    @Nullable
    @Bindable
    public Boolean mEnabled;
    /**
     * The avator, thirdRow, thirdRowsuccess and thirdRowRight fields are filled from the
     * constructor parameters named below, not from matching names.
     */
    @NonNull
    public final AppCompatImageView avator;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatImageView thirdRow;
    @NonNull
    public final AppCompatImageView thirdRowsuccess;
    @NonNull
    public final AppCompatImageView thirdRowRight;

    /**
     * The parameters are stored in order: avatarView to avator, nameView to nameView, genderIcon
     * to thirdRow, vipIcon to thirdRowsuccess, levelIcon to thirdRowRight. Any caller must pass
     * the views in that order.
     */
    public IncludeNicknameBinding(Object _bindingComponent, View _root, AppCompatImageView avatarView, AppCompatTextView nameView, AppCompatImageView genderIcon, AppCompatImageView vipIcon, AppCompatImageView levelIcon) {
        // The local field count is 0, so none of these variables is observed and each change must
        // come through a setter.
        super(_bindingComponent, _root, 0);
        this.avator = avatarView;
        this.nameView = nameView;
        this.thirdRow = genderIcon;
        this.thirdRowsuccess = vipIcon;
        this.thirdRowRight = levelIcon;
    }

    public abstract void setUserInfo(@Nullable UserInfo UserInfo);

    public abstract void setAge(@Nullable Integer Age);

    public abstract void setLevel(@Nullable Integer Level);

    public abstract void setFollowed(@Nullable Boolean Followed);

    public abstract void setVip(@Nullable Boolean Vip);

  @NonNull
  public static IncludeNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_nickname, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_nickname, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNicknameBinding bind(@NonNull View view) {
    return (IncludeNicknameBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_nickname);
  }

  /**
   * Each getter returns the field as last stored, and is null until a value is set.
   */
  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  @Nullable
  public Integer getAge() {
    return mAge;
  }

  @Nullable
  public Integer getLevel() {
    return mLevel;
  }

  @Nullable
  public Boolean getFollowed() {
    return mFollowed;
  }

  @Nullable
  public Boolean getVip() {
    return mVip;
  }
}

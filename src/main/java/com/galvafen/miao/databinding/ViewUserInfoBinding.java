/*
 * Abstract binding for the view_user_info layout, holding its name, bio and avatar views and the
 * UserInfoParams they show. The generated subclass implements setUserInfo and writes mUserInfo,
 * and the static methods inflate or attach through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.components.UserInfoParams;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewUserInfoBinding extends ViewDataBinding {
  public final AppCompatTextView nameView;

  public final TextView bioView;

  public final UserHeaderView headerView;

  public UserInfoParams mUserInfo;

  public ViewUserInfoBinding(Object _bindingComponent, View _root,
      AppCompatTextView nameView, TextView bioView, UserHeaderView headerView) {
    // 0 local fields: no observable values are registered.
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.bioView = bioView;
    this.headerView = headerView;
  }

  public abstract void setUserInfo(UserInfoParams userInfo);

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_user_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewUserInfoBinding bind(@NonNull View view) {
    // For a view already inflated from view_user_info; the cast assumes the layout matches.
    return (ViewUserInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_user_info);
  }

  @Nullable
  public UserInfoParams getUserInfo() {
    return mUserInfo;
  }
}

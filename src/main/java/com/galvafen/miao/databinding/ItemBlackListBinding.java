/*
 * Declares the abstract binding for item_black_list. It exposes the tag text and user header views
 * and holds two bound variables, the user info and the header params. Both variables are set
 * through abstract setters that the concrete subclass implements to mark them dirty and rebind,
 * and the static factories inflate or bind through DataBindingUtil.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ItemBlackListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final UserHeaderView userHeader;

  /**
   * Written by setUserInfo in the subclass, which also schedules a rebind. Its name fills a text
   * view in the layout.
   */
  public UserInfo mUserInfo;

  /**
   * Written by setHeaderParams in the subclass and passed to the user header view at bind time.
   */
  public UserHeaderParams mHeaderParams;

  public ItemBlackListBinding(Object _bindingComponent, View _root, AppCompatTextView tagText,
      UserHeaderView userHeader) {
    // Zero local field slots: neither variable is observed, so only the setters trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.tagText = tagText;
    this.userHeader = userHeader;
  }

  /**
   * The subclass implementation marks bit 0x1 and requests a rebind. Null is allowed.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setHeaderParams(@Nullable UserHeaderParams headerParams);

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, DataBindingUtil attaches the inflated view to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_black_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_black_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBlackListBinding bind(@NonNull View view) {
    // Expects a view inflated from item_black_list.
    return (ItemBlackListBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_black_list);
  }

  @Nullable
  public UserInfo getUserInfo() {
    // Null until setUserInfo is called.
    return mUserInfo;
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    // Null until setHeaderParams is called.
    return mHeaderParams;
  }
}

/*
 * Declares the data-binding contract for the item_follow row. The views are a user header view,
 * name and subtitle text views, a divider, an icon, a bottom line and a nested nickname binding.
 * The three variables are the user, the header parameters and the list position. The concrete
 * subclass implements the three setters and the view updates; inflate and bind get it from
 * DataBindingUtil with the default component, and the getters return whatever was last stored.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.FollowUserBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFollowBinding extends ViewDataBinding {
  public static final int NONE;

  public final UserHeaderView headerView;

  public final AppCompatTextView nameView;

  public final AppCompatTextView subtitleView;

  public final View divider;

  public final AppCompatImageView iconView;

  public final View bottomLine;

  /**
   * Received already built through the constructor; this class stores the reference and does not
   * inflate it.
   */
  public final IncludeNicknameBinding nicknameBinding;

  public FollowUserBean mUser;

  public UserHeaderParams mHeaderParams;

  /**
   * A boxed Integer, so the position may be null until setPosition supplies one.
   */
  public Integer mPosition;

  static {
    NONE = 0;
  }

  public ItemFollowBinding(Object _bindingComponent, View _root,
      UserHeaderView headerView, AppCompatTextView nameView, AppCompatTextView subtitleView,
      View divider, AppCompatImageView iconView, View bottomLine,
      IncludeNicknameBinding nicknameBinding) {
    // Reserves one local field slot in ViewDataBinding for change tracking, where the complain and
    // feedback bindings in this package pass 0.
    super(_bindingComponent, _root, 1);
    this.headerView = headerView;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.iconView = iconView;
    this.bottomLine = bottomLine;
    this.nicknameBinding = nicknameBinding;
  }

  public abstract void setUser(FollowUserBean user);

  public abstract void setHeaderParams(UserHeaderParams headerParams);

  public abstract void setPosition(Integer position);

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_follow, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFollowBinding bind(@NonNull View view) {
    return (ItemFollowBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_follow);
  }

  @Nullable
  public FollowUserBean getUser() {
    return mUser;
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    return mHeaderParams;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}

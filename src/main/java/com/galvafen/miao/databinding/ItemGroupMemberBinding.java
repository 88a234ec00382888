/*
 * Declares the data-binding contract for the item_group_member layout: the avatar image view plus
 * three bound variables, selected, avatarUrl and user. Their setters are abstract and
 * ItemGroupMemberBindingImpl implements them to store each value and schedule a rebind. The static
 * inflate and bind helpers all resolve the binding through DataBindingUtil with the default
 * component, so callers get whatever class the data-binding mapper registers for this layout.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupMemberBinding extends ViewDataBinding {
  public final ShapeableImageView avatar;

  public Boolean mSelected;

  public String mAvatarUrl;

  public UserInfo mUser;

  public ItemGroupMemberBinding(Object _bindingComponent, View _root, ShapeableImageView avatar) {
    // Passes 0 local fields, so this binding tracks no observable values of its own.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setAvatarUrl(String avatarUrl);

  public abstract void setUser(UserInfo user);

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_group_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_group_member, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGroupMemberBinding bind(@NonNull View view) {
    return (ItemGroupMemberBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_group_member);
  }

  @Nullable
  public Boolean getSelected() {
    // Returns the last value passed to setSelected; it may be null because the variable is a boxed
    // Boolean.
    return mSelected;
  }

  @Nullable
  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }
}

/*
 * Shows one UserInfoParams in the user info view. The header params go to the avatar view, the
 * user inside them goes to the name view through bindUserName, and bio goes to the bio text.
 * setUserInfo stores the value, sets bit 0x1 and requests a rebind, and executeBindings acts when
 * that bit or the invalidate-all bit 0x2 is set.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.components.UserInfoParams;

public class ViewUserInfoBindingImpl extends ViewUserInfoBinding {
  public ViewUserInfoBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Four slots, with the root at 0 and the three tag-bound views at 1 to 3; no views are looked
    // up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ViewUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatTextView) bindings[2]
        , (TextView) bindings[3]
        , (UserHeaderView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    this.nameView.setTag(null);
    this.bioView.setTag(null);
    this.headerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 lies inside the mask 0x3 that executeBindings tests, so the first pass binds
      // everything.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 39 is accepted; any other id returns false.
    if (39 == variableId) {
      setUserInfo((UserInfoParams) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setUserInfo(UserInfoParams UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galvafen.maozhua.api.bean.UserInfo userInfoParamsUser = null;
    java.lang.String userInfoBio = null;
    com.galvafen.miao.components.UserHeaderParams userInfoParams = null;
    com.galvafen.miao.components.UserInfoParams userInfo = mUserInfo;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null userInfo leaves all three values null, so each view receives null; null
      // headerParams nulls only the user and header values, while bio is still read.
      if (userInfo != null) {
        // read userInfo.headerParams
        userInfoParams = userInfo.headerParams;
        // read userInfo.bio
        userInfoBio = userInfo.bio;
      }
      if (userInfoParams != null) {
        // read userInfo.headerParams.userInfo
        userInfoParamsUser = userInfoParams.userInfo;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The true flag is passed through to bindUserName as it stands. All three views refresh
      // together on any dirty bit.
      com.galvafen.miao.extension.AppViewBindingAdapterKt.bindUserName(this.nameView, userInfoParamsUser, true);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioView, userInfoBio);
      this.headerView.setParams(userInfoParams);
    }
    return;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): userInfo
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}

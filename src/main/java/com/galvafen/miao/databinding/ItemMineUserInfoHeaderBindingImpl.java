/*
 * Holds the views of the user info header layout and binds one of its three variables into them.
 * The constructor maps the root and six views with ids into a seven-slot array and wraps four of
 * those views in their own include bindings. Each of the three setters stores its value, ORs its
 * own bit into mDirtyFlags and requests a rebind. executeBindings takes a snapshot of the flags,
 * clears them and, when any bit is set, writes the user's id into tvUserId. The methods read and
 * write the flags only while holding the instance lock.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.BR;
import com.galvafen.miao.R;
import com.galvafen.miao.databinding.LayoutUserLabelListBinding;
import com.galvafen.miao.databinding.LayoutUserMedalsListBinding;
import com.galvafen.miao.databinding.ViewMineLevelCardBinding;
import com.galvafen.miao.databinding.ViewMineListHeaderBinding;
import com.galvafen.miao.home.MainViewMode;
import com.galvafen.miao.user.mine.level.LevelCardViewModel;

public class ItemMineUserInfoHeaderBindingImpl extends ItemMineUserInfoHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // slots 1 to 6 plus the root make up the size of 7 passed in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_user_id, 2);
    sViewsWithIds.put(R.id.layout_level, 3);
    sViewsWithIds.put(R.id.layout_label_list, 4);
    sViewsWithIds.put(R.id.layout_medals_list, 5);
    sViewsWithIds.put(R.id.layout_bottom, 6);
  }

  /**
   * Bits of pending work: 0x1 is the level view model, 0x2 the main view model, 0x4 the user info
   * and 0x8 a full invalidation. Starting at -1 sets every bit, so the first pass sees everything
   * as dirty.
   */
  private long mDirtyFlags = -1;

  public ItemMineUserInfoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemMineUserInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[2], ViewMineLevelCardBinding.bind((View) bindings[3]), LayoutUserLabelListBinding.bind((View) bindings[4]), LayoutUserMedalsListBinding.bind((View) bindings[5]), ViewMineListHeaderBinding.bind((View) bindings[6]));
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which drops any single-variable bits already set. That has no
      // effect here, because executeBindings only checks that the flags are nonzero.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.levelViewModel == variableId) {
      setLevelViewModel((LevelCardViewModel) variable);
    }
    else if (BR.mainViewMode == variableId) {
      setMainViewModel((MainViewMode) variable);
    }
    else if (BR.userInfo == variableId) {
      setUserInfo((UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLevelViewModel(@Nullable LevelCardViewModel levelViewModel) {
    this.mLevelViewModel = levelViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.levelViewModel);
    super.requestRebind();
  }

  @Override
  public void setMainViewModel(@Nullable MainViewMode mainViewModel) {
    this.mMainViewModel = mainViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setUserInfo(@Nullable UserInfo userInfo) {
    this.mUserInfo = userInfo;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.userInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock. A setter that runs during this pass then sets a
    // fresh bit for the next pass instead of having it cleared here.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LevelCardViewModel levelViewModel = mLevelViewModel;
    MainViewMode mainViewModel = mMainViewModel;
    UserInfo userInfo = mUserInfo;
    // Any dirty bit reaches this branch, including the level and main view model bits. For
    // example, setUserInfo alone leaves the flags at 0x4, which passes the check. A null user info
    // leaves tvUserId showing the text it already had.
    if (dirtyFlags != 0) {
      if (userInfo != null) {
        tvUserId.setText(userInfo.getId());
      }
    }
  }
}

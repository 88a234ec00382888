/*
 * Concrete binding for msg_item_redpacket_rank. create maps the inflated tree into seven slots,
 * links the nested avatar binding and schedules a first full bind. setVariable stores a UserInfo
 * and raises a dirty bit. executeBindings takes and clears the bits under the lock, pushes
 * defaults and the user into the avatar binding, then runs its pending bindings.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;

public class MsgItemRedpacketRankBindingImpl extends MsgItemRedpacketRankBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 is the included avatar layout, and 2 to 6 are the views with
    // ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"include_avatar"},
        new int[] {1},
        new int[] {R.layout.include_avatar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_no, 2);
    sViewsWithIds.put(R.id.tv_money, 3);
    sViewsWithIds.put(R.id.iv_avatar, 4);
    sViewsWithIds.put(R.id.tv_nickname, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
  }

  public MsgItemRedpacketRankBindingImpl(Object bindingComponent, View root,
      IncludeAvatarBinding includeAvatar) {
    super(bindingComponent, root, includeAvatar);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8;
    }
    includeAvatar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeAvatar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 99 carries the UserInfo. Setting it raises bit 0x2, notifies observers of id 99
    // and schedules a rebind. Any id other than 99 and 3 returns false.
    if (99 == variableId) {
      this.mUserInfo = (UserInfo) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(99);
      super.requestRebind();
    }
    else if (3 == variableId) {
      // accepted but not used
      Drawable defaultBackground = (Drawable) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeAvatar((IncludeAvatarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeAvatar(IncludeAvatarBinding IncludeAvatar, int fieldId) {
    // Only fieldId 0 on the included binding marks this binding dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeAvatar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are read and cleared together under the lock. A change that arrives during this pass
      // sets new bits for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserInfo userInfo = mUserInfo;

    if ((dirtyFlags & 0x8L) != 0) {
      includeAvatar.setOnline(false);
      includeAvatar.setShowChatEntry(false);
      includeAvatar.setShowFollowEntry(false);
    }
    // 0xa covers the full-rebind bit 0x8 and the userInfo bit 0x2. After setVariable(99, u) the
    // flags are 0x2: 0x2 & 0xa is nonzero, so u is pushed, while 0x2 & 0x8 is zero, so the online
    // and entry flags are left alone.
    if ((dirtyFlags & 0xaL) != 0) {
        this.includeAvatar.setUserInfo(userInfo);
    }
    executeBindingsOn(includeAvatar);
  }
  // dirty flags: 0x1 includeAvatar changed, 0x2 userInfo set, 0x8 full rebind
  public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static MsgItemRedpacketRankBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7,
        MsgItemRedpacketRankBindingImpl.sIncludes, MsgItemRedpacketRankBindingImpl.sViewsWithIds);
    IncludeAvatarBinding includeAvatar = (IncludeAvatarBinding) bindings[1];
    AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
    AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    MsgItemRedpacketRankBindingImpl impl = new MsgItemRedpacketRankBindingImpl(component, view,
        includeAvatar);
    // Every bit is set first; invalidateAll then overwrites the flags with 0x8 and requests the
    // first bind.
    impl.mDirtyFlags = -1L;
    // Links the included avatar binding to this one as its container.
    impl.setContainedBinding(impl.includeAvatar);
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

/*
 * Binds the chat header from three variables. The follow flag shows or hides a ConstraintLayout
 * Group, the name fills and shows the name view, and the header params go to
 * UserHeaderView.setParams. Each stored variable sets one bit (0x1 showFollow, 0x8 headerParams,
 * 0x10 name), and 0x80 marks a full rebind. executeBindings snapshots and clears the bits and
 * updates only the views tied to the bits that are set.
 */
package com.galvafen.miao.databinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.views.ViewBindingAdapterKt;

public class IncludeChatHeaderBindingImpl extends IncludeChatHeaderBinding {

  /**
   * Views reached by id rather than by binding tag: tv_follow goes in slot 4 and followTextView in
   * slot 5, out of six slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_follow, 4);
    sViewsWithIds.put(R.id.followTextView, 5);
  }

  public final Group mboundView2;

  public long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeChatHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private IncludeChatHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (View) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (UserHeaderView) bindings[1]
        );
    TextView followView = (TextView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (Group) bindings[2];
    this.mboundView2.setTag(null);
    this.nameView.setTag(null);
    this.userHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x80 is in every mask tested in executeBindings (0x81, 0x90, 0x80, 0x88), so it refreshes
      // every view.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (54 == variableId) {
      this.mShowFollow = (Boolean) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(54);
      super.requestRebind();
    }
    // declared in the layout but not bound to any view
    else if (27 == variableId) {
      // A value of the wrong type still throws ClassCastException in these branches, and the call
      // reports true without storing anything.
      Integer unusedInteger = (Integer) variable;
    }
    else if (10 == variableId) {
      String unusedString = (String) variable;
    }
    else if (31 == variableId) {
      this.mHeaderParams = (UserHeaderParams) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(31);
      super.requestRebind();
    }
    else if (59 == variableId) {
      this.mName = (String) variable;
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(59);
      super.requestRebind();
    }
    else if (30 == variableId) {
      Boolean unusedBoolean = (Boolean) variable;
    }
    else if (55 == variableId) {
      Boolean unusedBoolean = (Boolean) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean showFollow = mShowFollow;
    UserHeaderParams headerParams = mHeaderParams;
    String name = mName;

    boolean showFollowBoolean = false;
    boolean nameNotEmpty = false;

    if ((dirtyFlags & 0x81L) != 0) {
        // read showFollow
        showFollowBoolean = ViewDataBinding.safeUnbox(showFollow);
    }
      // Worked case: a null or empty name hides the name view, while "A" sets the text and shows
      // it.
      if ((dirtyFlags & 0x90L) != 0) {
            // read !TextUtils.isEmpty(name)
            nameNotEmpty = !TextUtils.isEmpty(name);
      }

    if ((dirtyFlags & 0x81L) != 0) {
        // A Group applies its visibility to every view it references, so showFollow toggles that
        // whole set.
        ViewBindingAdapterKt.setVisible(this.mboundView2, showFollowBoolean);
    }
    if ((dirtyFlags & 0x90L) != 0) {
        this.nameView.setText(name);
        ViewBindingAdapterKt.setVisible(this.nameView, nameNotEmpty);
    }
    if ((dirtyFlags & 0x80L) != 0) {
        // The radius and colour are constants, so this is applied only on a full invalidation.
        ViewBindingAdapterKt.setRoundBackground(this.nameView, 12.0f, null, null, Color.parseColor("#42FFFFFF"));
    }
    // New header params are pushed only when that variable changed or on a full rebind; null is
    // passed through unchanged.
    if ((dirtyFlags & 0x88L) != 0) {
        this.userHeader.setParams(headerParams);
    }
  }
}

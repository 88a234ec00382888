package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;

public class FragmentGroupMemberBindingImpl extends FragmentGroupMemberBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentGroupMemberBindingImpl(Object _bindingComponent, View _root,
      AppCompatImageView backButton, RecyclerView memberList, View topView) {
    super(_bindingComponent, _root, backButton, memberList, topView);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id although no variable is stored.
    return true;
  }

  static {
    // Values are the binding slot indices for views that have ids but no expressions.
    viewIdMap.put(R.id._top, 1);
    viewIdMap.put(R.id.back, 2);
    viewIdMap.put(R.id.navBack, 3);
    viewIdMap.put(R.id._title, 4);
    viewIdMap.put(R.id.memberList, 5);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so executing only clears the flag set by invalidateAll.
      mDirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized (this) {
      // Flag 1 marks the binding dirty until the next executeBindings.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}

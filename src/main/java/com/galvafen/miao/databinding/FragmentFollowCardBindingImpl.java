package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.galvafen.miao.R;

public class FragmentFollowCardBindingImpl extends FragmentFollowCardBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentFollowCardBindingImpl(Object _bindingComponent, View _root, View topSpace,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, topSpace, tabLayout, viewPager);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and reports it as set, even though nothing is stored.
    return true;
  }

  static {
    viewIdMap.put(R.id.topSpace, 1);
    viewIdMap.put(R.id.viewContent, 2);
    viewIdMap.put(R.id.tabOperates, 3);
    viewIdMap.put(R.id.viewPager, 4);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No expressions are bound, so running the bindings only clears the dirty state.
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
      // Bit 0x1 is the sole flag, marking a full rebind request until executeBindings clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}

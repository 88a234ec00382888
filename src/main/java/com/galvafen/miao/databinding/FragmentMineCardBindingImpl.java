package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.home.MainViewMode;
import com.galvafen.miao.user.mine.MineHomeViewModel;

public class FragmentMineCardBindingImpl extends FragmentMineCardBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentMineCardBindingImpl(Object _bindingComponent, View _root, RecyclerView recyclerView,
      View topSpace, LinearLayout contentLayout) {
    super(_bindingComponent, _root, recyclerView, topSpace, contentLayout);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The variables are only type-checked; nothing is bound from them.
    if (102 == variableId) {
      MineHomeViewModel viewModel = (MineHomeViewModel) variable;
    }
    else if (60 == variableId) {
      MainViewMode mainViewMode = (MainViewMode) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  static {
    // Slot indices for the spacer and recycler view, neither bound by expressions.
    viewIdMap.put(R.id.topSpace, 1);
    viewIdMap.put(R.id.rv, 2);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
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
      // 4 is the full-invalidate bit; executeBindings only clears it.
      mDirtyFlags = 4;
    }
    requestRebind();
  }
}

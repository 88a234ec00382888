/*
 * Holds the view_mine_header binding, which writes nothing to its views: executeBindings only
 * clears the dirty flags. Instances come from the static create, which maps the view tree, builds
 * the binding, clears the root tag and calls invalidateAll, so one empty pass is scheduled.
 * hasPendingBindings is true from then until that pass runs.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.user.mine.MineHomeViewModel;

public class ViewMineHeaderBindingImpl extends ViewMineHeaderBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Puts the untagged views viewCount and tvCount into slots 1 and 2 so mapBindings can find
    // them by id. Slot 0 is the tagged root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewCount, 1);
    sViewsWithIds.put(R.id.tvCount, 2);
  }

  public ViewMineHeaderBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, rootLayout);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // For variable id 102, a value that is not a MineHomeViewModel throws ClassCastException. Any
    // other id returns false.
    if (102 == variableId) {
      // The view model is only type-checked; nothing in this layout binds to it.
      MineHomeViewModel vm = (MineHomeViewModel) variable;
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewMineHeaderBindingImpl create(DataBindingComponent component, View view) {
    // Three slots match the root plus the two ids listed in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
        ViewMineHeaderBindingImpl.sViewsWithIds);
    TextView textView2 = (TextView) bindings[2];
    LinearLayout layout1 = (LinearLayout) bindings[1];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ViewMineHeaderBindingImpl impl = new ViewMineHeaderBindingImpl(component, view, rootLayout);
    // invalidateAll below overwrites this -1 with 0x2, which is what hasPendingBindings then sees.
    impl.mDirtyFlags = -1L;
    impl.rootLayout.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

/*
 * Holds the view_other_list_header binding, which binds no data: executeBindings only zeroes the
 * flags. The static create maps the single root slot, builds the instance, clears the root tag and
 * calls invalidateAll, so one empty pass is scheduled. hasPendingBindings reports true until it
 * runs.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ViewOtherListHeaderBindingImpl extends ViewOtherListHeaderBinding  {

  public ViewOtherListHeaderBindingImpl(Object bindingComponent, View root, LinearLayout rootLayout) {
    super(bindingComponent, root, rootLayout);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Flag 0x1 is the only flag here and marks a full invalidation.
        mDirtyFlags = 0x1L;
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
  public static ViewOtherListHeaderBindingImpl create(DataBindingComponent component, View view) {
    // One slot is enough because the layout maps only its root: no includes and no id table.
    LinearLayout rootLayout = (LinearLayout) ViewDataBinding.mapBindings(component, view, 1, null,
        null)[0];
    ViewOtherListHeaderBindingImpl impl = new ViewOtherListHeaderBindingImpl(component, view,
        rootLayout);
    // invalidateAll below replaces this -1 with 0x1 and requests the first pass.
    impl.mDirtyFlags = -1L;
    impl.rootLayout.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

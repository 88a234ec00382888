/*
 * Concrete binding for tab_text. create maps the tree into two slots, the root and the view with
 * id friend, builds the binding with no local fields, clears the root tag and schedules a first
 * bind. No variables exist, and one dirty bit tracks whether a bind is pending.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.galvafen.miao.R;

public class TabTextBindingImpl extends TabTextBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.friend, 1);
  }

  public TabTextBindingImpl(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Nothing is stored, and any id is reported as set.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void executeBindings() {
    // Clearing the bit is all this pass does; no views are updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static TabTextBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
        TabTextBindingImpl.sViewsWithIds);
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    TabTextBindingImpl impl = new TabTextBindingImpl(component, view, 0);
    // Starts with every bit set; invalidateAll then narrows it to 0x1 and requests the bind.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

/*
 * Implements the game-expansion binding for a layout with no expressions: the dirty word only
 * records that a rebind is pending, and executeBindings clears it. create maps a four-slot tree
 * and passes the perch view from slot 2 and the exit text view from slot 1 to the constructor.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvafen.miao.R;

public class DialogGameExpansionBindingImpl extends DialogGameExpansionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.exit, 1);
    // The perch field is found through the _perch id, not an id named perch.
    sViewsWithIds.put(R.id._perch, 2);
    sViewsWithIds.put(R.id.cancel, 3);
  }

  public DialogGameExpansionBindingImpl(Object bindingComponent, View root, View perch,
      AppCompatTextView exit) {
    super(bindingComponent, root, perch, exit);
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
      return variableSet;
  }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogGameExpansionBindingImpl create(DataBindingComponent component, View view) {
    // Four slots: the root in 0 and the three mapped ids in 1 to 3.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
        DialogGameExpansionBindingImpl.sViewsWithIds);
    View view2 = (View) bindings[2];
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    DialogGameExpansionBindingImpl impl = new DialogGameExpansionBindingImpl(component, view, view2,
        textView1);
    // All bits are set while the root tag is cleared and the binding stored on the root;
    // invalidateAll then leaves 0x1 and requests a rebind.
    impl.mDirtyFlags = -1L;
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

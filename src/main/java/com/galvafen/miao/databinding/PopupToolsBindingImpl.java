/*
 * Concrete binding for popup_tools with no variables or observed fields. create maps the tree into
 * four slots, passes the text view from slot 2 to the base, clears the root tag and requests a
 * first bind. Dirty tracking is a single bit that invalidateAll sets and executeBindings clears.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvafen.miao.R;

public class PopupToolsBindingImpl extends PopupToolsBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids top, copy and bottom go to slots 1, 2 and 3; slot 0 is the root.
    sViewsWithIds.put(R.id.top, 1);
    sViewsWithIds.put(R.id.copy, 2);
    sViewsWithIds.put(R.id.bottom, 3);
  }

  public PopupToolsBindingImpl(Object bindingComponent, View root, AppCompatTextView textView) {
    super(bindingComponent, root, textView);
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
      // True from invalidateAll until executeBindings runs, since executeBindings is the only
      // place the bit is cleared.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // No variables are stored, and the call reports true for any id.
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
  public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static PopupToolsBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
        PopupToolsBindingImpl.sViewsWithIds);
    AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
    PopupToolsBindingImpl impl = new PopupToolsBindingImpl(component, view, textView2);
    // All bits are set first; invalidateAll then replaces them with 0x1 and schedules the bind.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

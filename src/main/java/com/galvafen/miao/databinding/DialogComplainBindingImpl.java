/*
 * Implements the complain-dialog binding for a layout with no binding expressions, so its only
 * state is the dirty-flag word and a rebind just clears it. create maps the inflated tree into a
 * six-slot array, hands the five id-mapped views to the constructor, and marks everything for an
 * initial rebind.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galvafen.miao.R;

public class DialogComplainBindingImpl extends DialogComplainBinding {
  /**
   * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the ids
   * use slots 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.iv_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.ll_extra, 3);
    sViewsWithIds.put(R.id._perch, 4);
    sViewsWithIds.put(R.id.cancel, 5);
  }

  public DialogComplainBindingImpl(Object bindingComponent, View root, View _perch,
      AppCompatTextView cancel, ImageView titleIcon, LinearLayoutCompat llExtra,
      AppCompatTextView titleText) {
    super(bindingComponent, root, _perch, cancel, titleIcon, llExtra, titleText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this layout uses; requestRebind then schedules executeBindings.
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
      // Nothing is bound here, so executing only clears pending work and makes hasPendingBindings
      // report false.
      mDirtyFlags = 0L;
    }
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogComplainBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
        DialogComplainBindingImpl.sViewsWithIds);
    View view4 = (View) bindings[4];
    AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
    ImageView imageView1 = (ImageView) bindings[1];
    LinearLayoutCompat layout3 = (LinearLayoutCompat) bindings[3];
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    DialogComplainBindingImpl impl = new DialogComplainBindingImpl(component, view, view4, textView5,
        imageView1, layout3, textView2);
    // Sets every bit pending while the tags are cleared; invalidateAll below replaces the word
    // with 0x1 and requests the first rebind.
    impl.mDirtyFlags = -1L;
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

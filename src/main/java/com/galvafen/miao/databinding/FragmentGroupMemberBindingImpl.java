/*
 * Concrete group-member binding with no expressions. create maps the layout's id-marked views into
 * a six-slot array and hands three of them to the base class. The dirty flag only records that the
 * one empty rebind pass is still due.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;

public class FragmentGroupMemberBindingImpl extends FragmentGroupMemberBinding {

  /**
   * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root, so the
   * five ids fill slots 1 to 5.
   */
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
    // No variables are declared, so every id is rejected.
    return false;
  }

  static {
    viewIdMap.put(R.id._top, 1);
    viewIdMap.put(R.id.back, 2);
    viewIdMap.put(R.id.navBack, 3);
    viewIdMap.put(R.id._title, 4);
    viewIdMap.put(R.id.memberList, 5);
  }

  @Override
  public final void executeBindings() {
    // No expressions exist, so the pass only clears the pending flag that hasPendingBindings
    // reports.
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
      // Any nonzero value marks a pass as pending, and 1 is the only bit used.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentGroupMemberBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
        FragmentGroupMemberBindingImpl.viewIdMap);
    AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
    Guideline guideline1 = (Guideline) bindings[1];
    AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
    RecyclerView recyclerView5 = (RecyclerView) bindings[5];
    View view3 = (View) bindings[3];
    // backButton takes slot 2 (id back), memberList takes slot 5 (id memberList) and topView takes
    // slot 3 (id navBack).
    FragmentGroupMemberBindingImpl impl = new FragmentGroupMemberBindingImpl(component, view, imageView2,
        recyclerView5, view3);
    // Overwritten to 1 by the invalidateAll call below, so the binding ends up with a single
    // pending pass.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

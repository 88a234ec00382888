/*
 * Binds the list layout: it gives the RecyclerView a rounded white background and keeps the
 * included empty-page binding in step with its own passes. Dirty bit 0x1 records an empty-page
 * change and bit 0x2 a full invalidate, and only 0x2 triggers the background. Every pass also
 * rebinds the include, and pending work in the include counts as pending here.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.components.MySwipeRefreshLayout;
import com.galvafen.views.ViewBindingAdapterKt;

public class FragmentListBindingImpl extends FragmentListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentListBindingImpl(Object _bindingComponent, View _root,
      IncludeEmptyPageBinding emptyPage, RecyclerView list, MySwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, emptyPage, list, refreshLayout);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only watched object, and any other slot reports no change.
    switch (localFieldId) {
      case 0: {
        return onChangeEmptyPage((com.galvafen.miao.databinding.IncludeEmptyPageBinding) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded because the included binding keeps its own lifecycle owner.
    emptyPage.setLifecycleOwner(lifecycleOwner);
  }

  static {
    // Four slots: 0 the root, 1 the tagged RecyclerView, 2 the include_empty_page include inside
    // the root, 3 the view with id swipeRefresh.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"include_empty_page"},
            new int[] {2},
            new int[] {R.layout.include_empty_page});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeRefresh, 3);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidate sets 0x2. A change in the empty page (bit 0x1) reruns this pass
    // without reapplying the background.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapterKt.setRoundBackground(this.list, 10.0f, null, null, getColorFromResource(this.list, com.rich.oauth.R.color.white));
    }
    // Called on every pass, after this binding's own work.
    executeBindingsOn(emptyPage);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyPage.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces pending bits with 0x2 so the next pass reapplies the background, and invalidates
      // the include as well.
      mDirtyFlags = 2;
    }
    emptyPage.invalidateAll();
    requestRebind();
  }

  /**
   * fieldId 0 is the whole-object change. Any other property id leaves the flags alone and returns
   * false.
   */
  private boolean onChangeEmptyPage(IncludeEmptyPageBinding EmptyPage, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentListBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, FragmentListBindingImpl.sIncludes,
        FragmentListBindingImpl.sViewsWithIds);
    IncludeEmptyPageBinding includeEmptyPage = (IncludeEmptyPageBinding) bindings[2];
    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
    MySwipeRefreshLayout refreshLayout3 = (MySwipeRefreshLayout) bindings[3];
    FragmentListBindingImpl impl = new FragmentListBindingImpl(component, view, includeEmptyPage,
        recyclerView1, refreshLayout3);
    // -1 is replaced at once by invalidateAll, leaving bit 0x2 set.
    impl.mDirtyFlags = -1L;
    impl.setContainedBinding(includeEmptyPage);
    // Clears the list's binding tag once it has been mapped to slot 1.
    recyclerView1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

/*
 * Concrete binding for refresh_list_page with no variables. create maps the tree into two slots:
 * slot 0 is the root itself as a SwipeRefreshLayout, and slot 1 is the RecyclerView with id rv. It
 * then clears the root tag and schedules a first bind. A single dirty bit is set by invalidateAll
 * and cleared by executeBindings.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvafen.miao.R;

public class RefreshListPageBindingImpl extends RefreshListPageBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rv, 1);
  }

  public RefreshListPageBindingImpl(Object bindingComponent, View root,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, recyclerView, swipeRefreshLayout);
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
    // Reports true for any id; nothing is stored.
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
  public static RefreshListPageBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
        RefreshListPageBindingImpl.sViewsWithIds);
    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
    // The root occupies slot 0, so a root that is not a SwipeRefreshLayout throws
    // ClassCastException here.
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[0];
    RefreshListPageBindingImpl impl = new RefreshListPageBindingImpl(component, view, recyclerView1,
        refreshLayout);
    impl.mDirtyFlags = -1L;
    // Clears the root's tag before the binding itself is stored on the root by setRootTag.
    impl.refreshLayout.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

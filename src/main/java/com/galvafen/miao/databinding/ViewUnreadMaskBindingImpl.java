package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.galvafen.miao.R;

/**
 * The ids are registered, but the constructor never maps views, so this binding holds no view
 * references.
 */
public class ViewUnreadMaskBindingImpl extends ViewUnreadMaskBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDownTime, 1);
        sViewsWithIds.put(R.id.tvUnread, 2);
        sViewsWithIds.put(R.id.viewUnread, 3);
    }

    public ViewUnreadMaskBindingImpl(Object bindingComponent, View root, int localFieldCount) {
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags and binds nothing, so hasPendingBindings turns false after one
     * pass.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag bits: 0x1 = full rebind
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewUnreadMaskBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
        ViewUnreadMaskBindingImpl.sViewsWithIds);
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    Group group3 = (Group) bindings[3];
    ViewUnreadMaskBindingImpl impl = new ViewUnreadMaskBindingImpl(component, view, 0);
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

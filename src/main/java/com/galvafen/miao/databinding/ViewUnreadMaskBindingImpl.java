package com.galvafen.miao.databinding;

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
}

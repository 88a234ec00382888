package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

/**
 * Binding whose only dynamic work is styling the content background on a full rebind.
 */
public class ViewSelectAccountBindingImpl extends ViewSelectAccountBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnQQ, 2);
        sViewsWithIds.put(R.id.btnWx, 3);
    }
    public final LinearLayout contentLayout;

    public ViewSelectAccountBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The count of 4 covers slot 3, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewSelectAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Returns true for every id even though this layout declares no variables, so callers
        // cannot tell an unknown id from one that was handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only the full-rebind bit exists, so the background is applied once after each
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                ViewBindingAdapterKt.setMaterialBackground(this.contentLayout, this.contentLayout.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, ViewDataBinding.getColorFromResource(this.contentLayout, com.galvafen.base.R.color.theme_6));
        }
    }
    // dirty flag bits: 0x1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

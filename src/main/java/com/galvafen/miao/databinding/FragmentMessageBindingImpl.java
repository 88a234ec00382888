/*
 * Concrete binding for fragment_message with no variables and no observed fields. It locates the
 * RecyclerView, clears its tag and schedules one binding pass that has nothing to write.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    public long mDirtyFlags = -1L;

    public FragmentMessageBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root
            , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 0 only records the invalidate-all request; executeBindings clears it, so
                // hasPendingBindings returns false again after the first pass.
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
        // Clearing the flags is the whole pass, because no view value depends on any variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds the divider layout, which has no variables. The only work is attaching a
 * LayoutDividerBinding to the nested view and tracking one full-refresh bit.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncludeLayoutDividerBindingImpl extends IncludeLayoutDividerBinding {

    public long mDirtyFlags = -1L;

    public IncludeLayoutDividerBindingImpl(@NonNull View _root, DataBindingComponent _bindingComponent) {
        // There are two slots: 0 the root and 1 the included divider view, which the constructor
        // allows to be null.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
    }

    private IncludeLayoutDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        if (bindings[1] != null) {
            // Binding the nested view links a LayoutDividerBinding to it. A null slot skips this
            // step.
            LayoutDividerBinding.bind((View) bindings[1]);
        }
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 only records that a pass is pending.
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, this only clears the bit so that hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

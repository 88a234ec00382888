/*
 * Concrete binding for view_edit_identity. It maps the inflated tree into a three-slot array and
 * keeps the tagged TextView in slot 1 as mboundView1. On rebind it fills mboundView1 with the
 * edit_user_identity_hint string through setHtmlText. A single dirty bit, set by invalidateAll at
 * the end of construction, drives that one update, because the layout has no variables or observed
 * fields.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewEditIdentityBindingImpl extends ViewEditIdentityBinding  {

    /**
     * Only tvIdentity is found by id, into slot 2, which becomes hintText. Slot 0 is the root
     * container and slot 1 the tagged mboundView1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvIdentity, 2);
    }
    // views
    @NonNull
    public final TextView mboundView1;

    public ViewEditIdentityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: root, one tagged view and one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ViewEditIdentityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // container is slot 0, the root, so this clears the root's mapping tag before setRootTag
        // stores the binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the one flag executeBindings checks.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so the call is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is looked up on every rebind, so it follows the current resources of
            // mboundView1's context.
            ViewBindingAdapterKt.setHtmlText(this.mboundView1, mboundView1.getResources().getString(R.string.edit_user_identity_hint));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

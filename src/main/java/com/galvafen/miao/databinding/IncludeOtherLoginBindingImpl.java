/*
 * Concrete binding for include_other_login. It collects the root and three ID'd views into a
 * four-slot array, tags the root with itself, and then schedules one full rebind. Nothing in the
 * layout is bound to an expression and no field is observed, so executeBindings only clears the
 * dirty mask. setVariable reports success for id 93 and failure for every other id.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;

public class IncludeOtherLoginBindingImpl extends IncludeOtherLoginBinding  {

    /**
     * Maps view IDs to their slots in the bindings array. Slot 0 is the root ConstraintLayout,
     * which the constructor casts without an ID entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._title, 1);
        sViewsWithIds.put(R.id.verifyCode, 2);
        sViewsWithIds.put(R.id.password, 3);
    }

    public IncludeOtherLoginBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree and fills four slots, indices 0 to 3, matching the
        // highest index used in the private constructor plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IncludeOtherLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        androidx.appcompat.widget.AppCompatTextView view1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        androidx.appcompat.widget.AppCompatTextView view2 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        androidx.appcompat.widget.AppCompatTextView view3 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so that DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        // Runs last, so the field initializer's all-ones mask is replaced by the single bit 0x2
        // before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero mask makes hasPendingBindings return true until executeBindings
                // resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a mask set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException for a non-Integer value. Null passes and still counts
        // as set.
        if (93 == variableId) {
            java.lang.Integer theme = (java.lang.Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can call
        // for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole bind step, so hasPendingBindings turns false after
            // it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

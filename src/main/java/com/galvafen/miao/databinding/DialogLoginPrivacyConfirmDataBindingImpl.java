/*
 * Concrete binding for the privacy confirm layout. create maps the inflated views, wraps the
 * included view in its own binding and requests a first pass. The layout has no expressions, so
 * executeBindings only clears the flags and onFieldChange never reports a change.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;

public class DialogLoginPrivacyConfirmDataBindingImpl extends DialogLoginPrivacyConfirmDataBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root id goes to slot 1 of the two-slot bindings array; slot 0 holds the layout's
        // root.
        sViewsWithIds.put(R.id.root, 1);
    }

    public DialogLoginPrivacyConfirmDataBindingImpl(@Nullable Object bindingComponent, @NonNull View root, DialogLoginPrivacyConfirmBinding includedBinding) {
        super(bindingComponent, root, includedBinding);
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
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Clearing under the lock lets hasPendingBindings return false once a pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogLoginPrivacyConfirmDataBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
        DialogLoginPrivacyConfirmDataBindingImpl.sViewsWithIds);
    Object privacyConfirmView = bindings[1];
    // When slot 1 held no view, the included binding is null.
    DialogLoginPrivacyConfirmBinding privacyConfirm = privacyConfirmView != null
        ? DialogLoginPrivacyConfirmBinding.bind((View) privacyConfirmView) : null;
    DialogLoginPrivacyConfirmDataBindingImpl impl = new DialogLoginPrivacyConfirmDataBindingImpl(component,
        view, privacyConfirm);
    impl.mDirtyFlags = -1L;
    ((FrameLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view so that later lookups on that view find it.
    impl.setRootTag(view);
    // Sets flag 0x1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    impl.invalidateAll();
    return impl;
  }
}

/*
 * Concrete binding for the chat content layout. It maps the root and three view stubs, wraps each
 * stub in a ViewStubProxy whose containing binding is this object, and has no expressions of its
 * own. A rebind only clears the dirty flag and forwards to whichever stub bindings exist, so stubs
 * inflated later are bound through this object's executeBindings.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;

public class ItemChatContentBindingImpl extends ItemChatContentBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The stub ids map to slots 1 to 3: the constructor takes groupItem from slot 1,
        // walletItem from slot 2 and businessItem from slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupItem, 1);
        sViewsWithIds.put(R.id.walletItem, 2);
        sViewsWithIds.put(R.id.businessItem, 3);
    }

    public ItemChatContentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemChatContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[3]), new ViewStubProxy((ViewStub) bindings[1]), new ViewStubProxy((ViewStub) bindings[2]));
        // Making this binding the container lets a stub's binding be tied to this parent once the
        // stub is inflated.
        this.businessItem.setContainingBinding(this);
        this.groupStub.setContainingBinding(this);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.walletItem.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the single invalidate bit. No expression reads it, but it keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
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
        // Id 99 is accepted and returns true, but the value is dropped, so callers can set it
        // without a failure.
        if (99 == variableId) {
            // the user info variable is accepted but not bound in this layout
            UserInfo userInfo = (UserInfo) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // only the inflated stubs have bindings to run
        if (this.businessItem.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.businessItem.getBinding());
        }
        if (this.groupStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.groupStub.getBinding());
        }
        if (this.walletItem.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.walletItem.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

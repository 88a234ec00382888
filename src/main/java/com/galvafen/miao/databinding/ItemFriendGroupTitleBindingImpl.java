/*
 * Implements the section title binding by copying its title string into the text view in slot 1.
 * setTitle, or setVariable with id 91, stores the string, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings clears both bits under the lock and writes the text
 * whenever either bit is set.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemFriendGroupTitleBindingImpl extends ItemFriendGroupTitleBinding {

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final AppCompatTextView mboundView1;

    public ItemFriendGroupTitleBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots: the root and the tagged text view. No id table is needed because no extra
        // view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemFriendGroupTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The text view is kept only here, because the base class exposes no views.
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues a first bind so the text reflects the initial null title.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the title to be rewritten even if setTitle was never called.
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
        // Returns false for any other variable id.
        if (91 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setTitle that runs after this
            // point schedules its own pass.
            mDirtyFlags = 0;
        }
        String title = this.title;
        // Mask 0x3 is either bit. For example, after only invalidateAll the flags are 0x2 and the
        // text is still written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
}

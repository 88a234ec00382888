/*
 * Binds a String into the single text view of the other content layout. The constructor maps a
 * two-slot array without an id table, takes slot 1 as the text view and schedules a first pass.
 * setText, or setVariable with id 91, stores the string and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings clears the flags and passes the text to TextViewBindingAdapter when
 * either bit is set.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemOtherContentBindingImpl extends ItemOtherContentBinding {

    /**
     * Starting at -1 marks all work pending; the constructor's invalidateAll then replaces it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView contentView;

    public ItemOtherContentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No id table is passed, so neither slot is looked up by view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemOtherContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentView = (AppCompatTextView) bindings[1];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        // The 0x3 mask lets both a new string (0x1) and invalidateAll (0x2) reach the view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, text);
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 91 is the id that setText also passes to notifyPropertyChanged; any other id returns
        // false.
        if (91 == variableId) {
            setText((String) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

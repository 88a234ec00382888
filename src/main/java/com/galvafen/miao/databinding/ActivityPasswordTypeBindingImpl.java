/*
 * Implements the password-type layout's binding, which has no variables. The public constructor
 * maps a 6-slot view array and passes the divider and the two item text views up. It also keeps
 * the inner LinearLayout at slot 1. executeBindings does one job: painting shaped backgrounds on
 * the divider and that LinearLayout, triggered only by a full refresh (bit 0x1).
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ActivityPasswordTypeBindingImpl extends ActivityPasswordTypeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._type_title, 3);
        sViewsWithIds.put(R.id.phoneItem, 4);
        sViewsWithIds.put(R.id.passwordItem, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any bind
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView1;

    public ActivityPasswordTypeBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Delegates to the private constructor, so the one mapped array can be read both in the
        // super call and in the body.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityPasswordTypeBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 becomes divider, slot 5 passwordItemText and slot 4 phoneItemText.
        super(root, (View) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4],
            bindingComponent);
        AppCompatTextView typeTitle = (AppCompatTextView) bindings[3];
        this.divider.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, after the views are stored and the root tag is set, so the first scheduled
        // bind finds everything in place.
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
    public final boolean setVariable(int variableId, Object variable) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both backgrounds come from resources only, so they are painted on a full refresh and by
        // nothing else.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapterKt.setShapeBackground(this.divider, 0.1f, null, null,
                    ViewDataBinding.getColorFromResource(divider, com.galvafen.base.R.color.line_f6f6f6));
            ViewBindingAdapterKt.setShapeBackground(this.mboundView1, 10f, null, null,
                    ViewDataBinding.getColorFromResource(mboundView1, com.rich.oauth.R.color.white));
        }
    }

}

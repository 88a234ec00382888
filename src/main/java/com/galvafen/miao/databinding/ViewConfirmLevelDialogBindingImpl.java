/*
 * Data-binding implementation for the confirm-level dialog layout. It maps the inflated view tree
 * into the fields of ViewConfirmLevelDialogBinding and keeps one dirty bit. On each rebind it
 * applies a material background to rootContainer. Construction goes through mapBindings, clears
 * the mapping tags, stores the binding on the root and calls invalidateAll, so the first
 * executeBindings pass paints the background. The layout declares no variables or observed fields,
 * so after construction only another invalidateAll marks it dirty.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewConfirmLevelDialogBindingImpl extends ViewConfirmLevelDialogBinding  {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 2 to 9 come from
     * here; slot 0 is the root and slot 1 is the tagged rootContainer.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.tvLabel1, 5);
        sViewsWithIds.put(R.id.tvLabel2, 6);
        sViewsWithIds.put(R.id.tvLabel3, 7);
        sViewsWithIds.put(R.id.btnSure, 8);
        sViewsWithIds.put(R.id.tvSeeMore, 9);
    }
    // views
    @NonNull
    public final LinearLayout rootContainer;

    public ViewConfirmLevelDialogBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots cover the root, rootContainer and the eight id-mapped views. The private
        // constructor below then picks views out of the array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ViewConfirmLevelDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is btnSure (slot 8), imvClose (2), tvDesc (4), the three labels (5 to
        // 7) and tvSeeMore (9).
        super(bindingComponent, root
            , (MaterialButton) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootContainer = (LinearLayout) bindings[1];
        this.rootContainer.setTag(null);
        // Stores this binding on the root view so it can be found from that view later;
        // invalidateAll then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses. Assigning rather than OR-ing replaces
                // the all-ones initial value of mDirtyFlags.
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
        // The layout declares no variables, so the id and value are ignored and true is returned.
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
            // Copying and clearing the flags together under the lock means an invalidateAll from
            // another thread sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The dimension comes from dp_16 as pixels and the color from theme_6, both resolved
            // against rootContainer; the two null arguments are passed straight through.
            ViewBindingAdapterKt.setMaterialBackground(this.rootContainer, rootContainer.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, getColorFromResource(rootContainer, com.galvafen.base.R.color.theme_6));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

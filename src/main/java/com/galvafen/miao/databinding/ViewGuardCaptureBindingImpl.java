/*
 * Concrete binding for view_guard_capture, built by the static create method. create maps the tree
 * into eight slots, picks the views for the base fields, clears mapping tags, stores the binding
 * on the root and invalidates it. On rebind, one dirty bit sets HTML text on descText from
 * complain_arrest_hint and applies a material background to container. The public constructor only
 * forwards views, so tag clearing and the first invalidation happen only through create.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewGuardCaptureBindingImpl extends ViewGuardCaptureBinding  {

    /**
     * Slots 3 to 7 come from these ids. Slot 0 is the root ConstraintLayout, and slots 1 and 2 are
     * the tagged container and descText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewContainer, 3);
        sViewsWithIds.put(R.id.topSpace, 4);
        sViewsWithIds.put(R.id.btnArrest, 5);
        sViewsWithIds.put(R.id.imvTop, 6);
        sViewsWithIds.put(R.id.imvClose, 7);
    }

    public ViewGuardCaptureBindingImpl(Object bindingComponent, View root, MaterialButton arrestButton,
            ImageView topImage, TextView descText, LinearLayout container) {
        // Leaves tags and flags untouched; mDirtyFlags stays 0 until create or invalidateAll sets
        // it.
        super(bindingComponent, root, arrestButton, topImage, descText, container);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the -1 set in create, leaving only the bit
                // executeBindings tests.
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
        // No variables are declared, so every call is accepted with no effect.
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
            // Taking and clearing the flags inside one lock keeps bits set concurrently for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both updates share bit 0x1 and are applied together. The background uses dp_16 as
            // pixels and theme_6 resolved against container.
            ViewBindingAdapterKt.setHtmlText(this.descText, descText.getResources().getString(R.string.complain_arrest_hint));
            ViewBindingAdapterKt.setMaterialBackground(this.container, container.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, getColorFromResource(container, com.galvafen.base.R.color.theme_6));
        }
    }
    // dirty flag
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewGuardCaptureBindingImpl create(DataBindingComponent component, View view) {
    // Eight slots: the root, two tagged views and five id-mapped views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null,
        ViewGuardCaptureBindingImpl.sViewsWithIds);
    MaterialButton button5 = (MaterialButton) bindings[5];
    ImageView imageView7 = (ImageView) bindings[7];
    ImageView imageView6 = (ImageView) bindings[6];
    Space space4 = (Space) bindings[4];
    TextView textView2 = (TextView) bindings[2];
    ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
    LinearLayout layout1 = (LinearLayout) bindings[1];
    // The arrest button comes from slot 5, descText from slot 2 and container from slot 1.
    ViewGuardCaptureBindingImpl impl = new ViewGuardCaptureBindingImpl(component, view, button5,
        imageView7, textView2, layout1);
    // Marks everything pending; invalidateAll below then narrows it to 0x1 and schedules the
    // rebind.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the mapping tags on the two tagged views and the root before the binding is stored on
    // the root.
    textView2.setTag(null);
    layout1.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

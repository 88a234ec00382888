/*
 * Implements the birthday dialog binding around the included include_dialog_nav layout. The
 * constructor maps a 5-slot view array with one include at slot 2 and two pickers from
 * sViewsWithIds. It then passes the nested binding to the superclass and registers it as
 * contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also reach
 * the nested binding, so it refreshes and binds together with this one. This binding's own work is
 * painting a rounded background on the view at slot 1 on a full refresh (bit 0x10).
 */
package com.galvafen.miao.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.miao.R;
import com.galvafen.miao.home.star.SimplePickerView;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogBirthdayBindingImpl extends DialogBirthdayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the slot count given to mapBindings. setIncludes on slot 0 declares that
        // the root holds one include, include_dialog_nav, whose binding mapBindings places at
        // index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
              new String[] {"include_dialog_nav"},
              new int[] {2},
              new int[] {R.layout.include_dialog_nav});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.monthRv, 3);
        sViewsWithIds.put(R.id.dayRv, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10. Bit 0x1 is
     * raised when the included binding reports a whole-object change.
     */
    public long mDirtyFlags = -1L;
    public final View mboundView1;

    public DialogBirthdayBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBirthdayBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 4 becomes dayPicker and slot 3 monthPicker, although sViewsWithIds maps monthRv to
        // 3 and dayRv to 4.
        super(bindingComponent, root
            , (SimplePickerView) bindings[4], (SimplePickerView) bindings[3], (IncludeDialogNavBinding) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        // Marks navBinding as contained in this binding, so its rebind requests go through this
        // one. This happens before invalidateAll, which also invalidates navBinding.
        setContainedBinding(navBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The nested binding is invalidated too, so a full refresh of the dialog also rebinds the
        // included layout.
        navBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // bits are clear.
        if (navBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (87 == variableId) {
            String day = (String) variable;
        }
        else if (25 == variableId) {
            String date = (String) variable;
        }
        else if (8 == variableId) {
            String month = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNavBinding((IncludeDialogNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavBinding(IncludeDialogNavBinding NavBinding, int fieldId) {
        // Only the whole-object notification (_all) raises bit 0x1; a single-property change
        // returns false. Bit 0x1 drives none of this class's own view updates.
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        navBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x10 is set only by invalidateAll, so the background is painted on full refreshes. A
        // pass triggered only by the nested binding (0x1) skips it.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapterKt.setShapeBackground(this.mboundView1, 20f, null, null, Color.parseColor("#FFFFFF"));
        }
        // Called on every pass, whatever bits were set, so the included binding applies its own
        // pending work after this binding's.
        executeBindingsOn(navBinding);
    }

}

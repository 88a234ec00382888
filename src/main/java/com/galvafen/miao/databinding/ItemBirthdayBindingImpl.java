/*
 * Concrete binding for item_birthday. It shows the birthday string in one text view and prefixes a
 * single-character value with "0". setVariable stores the string and sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings computes the padded text whenever either bit is set.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBirthdayBindingImpl extends ItemBirthdayBinding  {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ItemBirthdayBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Two slots: the root in slot 0 and the text view in slot 1, with no ID map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones initial mask becomes 0x2 before the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is included in mask 0x3, so the text is set on the first bind even
                // before a birthday arrives.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the birthday. The cast throws ClassCastException for a non-String
        // value, and null is accepted.
        if (14 == variableId) {
            this.mBirthday = (java.lang.String) variable;
            synchronized(this) {
                // Bit 0x1 is in mask 0x3, so a new birthday always reformats the text.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The string is a plain value, not an observable, so field callbacks never arrive.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a birthday set during the bind
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String birthdayJavaLangString0 = null;
        java.lang.String birthday = mBirthday;
        int birthdayLength = 0;
        java.lang.String birthdayJavaLangStringLength01String = null;
        boolean birthdayLength1 = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null birthday leaves the length at 0, which takes the branch without padding,
                // so the view receives null.
                if (birthday != null) {
                    // read birthday.length()
                    birthdayLength = birthday.length();
                }
            // Only length exactly 1 is padded. For example, "12" or an empty string is shown
            // unchanged.
            birthdayLength1 = (birthdayLength) == (1);
                if((dirtyFlags & 0x3L) != 0) {
                    if(birthdayLength1) {
                            // Bits 0x8 and 0x4 are set only in the local copy to choose which
                            // branch value to compute. They never reach mDirtyFlags.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {
                // single-digit values get a leading zero
                birthdayJavaLangStringLength01String = "0" + birthday;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Selects "07" for "7", and selects "12" as-is for "12".
                birthdayJavaLangString0 = ((birthdayLength1) ? (birthdayJavaLangStringLength01String) : (birthday));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Routed through TextViewBindingAdapter.setText rather than setText on the view
            // directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, birthdayJavaLangString0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

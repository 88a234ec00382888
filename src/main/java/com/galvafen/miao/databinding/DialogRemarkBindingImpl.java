/*
 * Concrete remark dialog binding that turns one Boolean, submitEnabled, into the submit button's
 * enabled state, tint and text colour. setSubmitEnabled, or setVariable with id 35, sets bit 0x1
 * and requests a rebind, and invalidateAll sets the full-rebind bit 0x2. executeBindings takes and
 * clears the bits, recomputes the colours when either bit is set, and sets the root background
 * only on the full pass.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;
import com.galvafen.views.XEditText;

public class DialogRemarkBindingImpl extends DialogRemarkBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: submitEnabled, bit 1: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // Slots 2 and 3 are found by id; slots 0 and 1, the root and the submit button, are found
        // by tag, and those two tags are cleared in the constructor.
        sViewsWithIds.put(R.id.remark, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }

    public DialogRemarkBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogRemarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[3]
            , (XEditText) bindings[2]
            , (MaterialButton) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet;
        // Any id other than 35 returns false; the cast throws for a value that is not a Boolean.
        if (35 == variableId) {
            setSubmitEnabled((java.lang.Boolean) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSubmitEnabled(java.lang.Boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized(this) {
            // Bit 0x1 alone recomputes the button state without redoing the root background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean submitEnabled = this.submitEnabled;
        // Masks both bits, so the full pass also applies the button state, from a null value if
        // none was set.
        long changed = dirtyFlags & 0x3L;
        boolean submitEnabledValue;
        int tintColor;
        int textColor;

        if (changed != 0) {
                // Null unboxes to false. Example: if setSubmitEnabled is never called, the button
                // is disabled with the btn_invalid tint and the white text colour; true gives the
                // primary tint and color_272727.
                submitEnabledValue = ViewDataBinding.safeUnbox(submitEnabled);
            if (changed != 0) {
                if (submitEnabledValue) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
                tintColor = ViewDataBinding.getColorFromResource(submit, submitEnabledValue ? com.galvafen.base.R.color.primary : com.galvafen.base.R.color.btn_invalid);
                textColor = ViewDataBinding.getColorFromResource(submit, submitEnabledValue ? com.galvafen.base.R.color.color_272727 : com.rich.oauth.R.color.white);
        }
        else {
            // These zeros are never applied, because the block that uses them checks the same two
            // bits.
            submitEnabledValue = false;
            tintColor = 0;
            textColor = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            View background = this.rootLayout;
            ViewBindingAdapterKt.setMaterialBackground(background, background.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, ViewDataBinding.getColorFromResource(this.rootLayout, com.galvafen.base.R.color.theme_6));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Background tint lists need API 21, so older builds keep their existing tint while
            // the enabled state and text colour still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.submit.setBackgroundTintList(Converters.convertColorToColorStateList(tintColor));
            }
            this.submit.setEnabled(submitEnabledValue);
            this.submit.setTextColor(textColor);
        }
    }
}

/*
 * Concrete binding for the privacy dialog that binds no values, so its only work is a full pass.
 * The constructor maps the view tree into eight slots, passes four of them to the base class and
 * calls invalidateAll. executeBindings then hides the close icon and gives the root layout its
 * background.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.miao.components.ConfirmParams;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Root layout from slot 0, kept so that executeBindings can set its background.
     */
    public final ConstraintLayout rootLayout;

    static {
        // Slots 2 to 7 are found by view id; slots 0 and 1 are found by tag, which is why only
        // those two views get their tags cleared.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.html, 5);
        sViewsWithIds.put(R.id.btnSure, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
    }

    public DialogPrivacyBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Eight slots, one more than the highest index used, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[7]
            );
        ScrollView scroll = (ScrollView) bindings[3];
        AppCompatTextView tvDesc = (AppCompatTextView) bindings[4];
        AppCompatTextView tvTitle = (AppCompatTextView) bindings[2];
        this.ivClose.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so each full invalidation repeats
                // the close-icon and background work.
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
        // Id 14 is accepted and reported as set after a cast to ConfirmParams, which throws for
        // any other type; no dirty bit is set here, so no rebind follows.
        if (14 == variableId) {
            ConfirmParams params = (ConfirmParams) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so an invalidateAll that arrives during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setVisible(this.ivClose, false);
            View viewVar0 = this.rootLayout;
            // Passes the dp_16 dimension, read through the root's own resources, and the theme_6
            // colour resolved against the root view.
            ViewBindingAdapterKt.setMaterialBackground(viewVar0, viewVar0.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, ViewDataBinding.getColorFromResource(this.rootLayout, com.galvafen.base.R.color.theme_6));
        }
    }
}

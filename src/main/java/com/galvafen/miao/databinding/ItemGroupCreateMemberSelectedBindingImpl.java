/*
 * Implements the selected-member cell binding. set_name (bit 0x1) and set_selected (bit 0x2) store
 * their values and request a rebind. invalidateAll sets bit 0x8. executeBindings clears the bits
 * under the lock and updates the avatar from the name, the text view's visibility from the
 * selected flag, and, on a full invalidation only, the text view's shape background. setVariable
 * accepts three ids, but only two of them change any state.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rich.oauth.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemGroupCreateMemberSelectedBindingImpl extends ItemGroupCreateMemberSelectedBinding {

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final AppCompatTextView mboundView2;

    public ItemGroupCreateMemberSelectedBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root, the avatar in slot 1 and the text view in slot 2. No id table is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemGroupCreateMemberSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            );
        this.avatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Kept here because the base class exposes only the avatar.
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a full bind, so the fixed shape background is applied at least once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit that triggers the shape background below.
                mDirtyFlags = 0x8L;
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
        // Ids 95 and 40 reach the setters. Id 75 is accepted, so it returns true, but changes
        // nothing. Any other id returns false.
        if (95 == variableId) {
            set_name((String) variable);
        }
        else if (40 == variableId) {
            set_selected((Boolean) variable);
        }
        else if (75 == variableId) {
            // not used, ignore
            Integer ignored = (Integer) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void set_name(String Name) {
        this._name = Name;
        // Tested through mask 0x9 to reload the avatar.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public final void set_selected(Boolean Selected) {
        this._selected = Selected;
        // Tested through mask 0xa to toggle the text view.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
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
            // Clearing the flags inside the same lock as the read means a setter that runs
            // mid-bind triggers another pass.
            mDirtyFlags = 0;
        }
        String name = _name;
        Boolean selected = _selected;
        // read safeUnbox(_selected)
        boolean selectedBoolean = (dirtyFlags & 0xaL) != 0 ? ViewDataBinding.safeUnbox(selected) : false;
        if ((dirtyFlags & 0x9L) != 0) {
            // Passes the _name string to loadImage together with the fixed arguments true and 0.
            AppViewBindingAdapterKt.loadImage(this.avatar, true, name, 0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null selected value unboxes to false, which hides the text view.
            ViewBindingAdapterKt.setVisible(this.mboundView2, selectedBoolean);
        }
        // Depends on no variable, so it runs only on a full invalidation. A later set_name or
        // set_selected leaves the background as it was.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapterKt.setShapeBackground(this.mboundView2, 14.0f, getColorFromResource(mboundView2, R.color.white), 0.2f, getColorFromResource(mboundView2, com.galvafen.base.R.color.color_ffd200));
        }
    }
}

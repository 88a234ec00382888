/*
 * Binds a group-member row: each setter stores its value, marks one dirty bit and requests a
 * rebind, and executeBindings later takes and clears the bits under the object lock and updates
 * only the views whose inputs changed. Bit 0x8 stands for the fixed styling and is set by
 * invalidateAll in the constructor. The first pass therefore starts with bits 0x8, which hits
 * every mask and binds all views. The nickname text, the selection badge's visibility and the
 * avatar image each depend on one variable plus bit 0x8.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import com.rich.oauth.R;

public class ItemGroupMemberBindingImpl extends ItemGroupMemberBinding {

    // views
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;
    public final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemGroupMemberBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Maps 4 views from the inflated tree with no included layouts and no id-only views; index
        // 0 is the root ConstraintLayout, 1 the avatar, and 2 and 3 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemGroupMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        // Each mapped view's tag is reset to null after it has been captured.
        this.avatar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding on that view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, keeping only the static bit; every mask in
                // executeBindings includes 0x8, so a full rebind follows.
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
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged; an
        // unlisted id returns false so the caller knows the variable does not belong to this
        // layout.
        if (96 == variableId) {
            setUser((com.galvafen.maozhua.api.bean.UserInfo) variable);
        }
        else if (95 == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (40 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUser(com.galvafen.maozhua.api.bean.UserInfo User) {
        // The field is written before the dirty bit, so executeBindings, which reads the fields
        // after taking the bits, sees the new value.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public final void setAvatarUrl(String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public final void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            // Clearing inside the lock means a setter that runs during this pass leaves its bit
            // for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        com.galvafen.maozhua.api.bean.UserInfo user = mUser;
        java.lang.String avatarUrl = mAvatarUrl;
        java.lang.String userNickname = null;
        java.lang.Boolean selected = mSelected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        // Mask 0x9 is user (0x1) or static (0x8); a null user yields a null nickname.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read user.nickname
                    userNickname = (user != null) ? user.getNickname() : null;
        }
        // safeUnbox turns a null Boolean into false, so setSelected(null) hides mboundView2
        // instead of throwing.
        if ((dirtyFlags & 0xcL) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                    androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.galvafen.miao.extension.AppViewBindingAdapterKt.loadImage(this.avatar, true, avatarUrl, 0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when bit 0x8 is set, which after construction happens only through
            // invalidateAll, so the shape background is not reapplied when a variable changes.
            com.galvafen.views.ViewBindingAdapterKt.setShapeBackground(this.mboundView2, 14.0f, androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, R.color.white), 0.2f, androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, com.galvafen.base.R.color.color_ffd200));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): avatarUrl
        flag 2 (0x4L): selected
        flag 3 (0x8L): static bindings
    flag mapping end*/
}

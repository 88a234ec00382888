/*
 * Binds a medal-wall cell: setMedal stores the medal, marks bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then writes the medal's name, resume
 * and icon to two text views and an image view. Bit 0x2 covers the fixed background and is set
 * only by invalidateAll, which the constructor calls so that the first pass binds everything.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import com.galvafen.base.R;

public class ItemMedalWallBindingImpl extends ItemMedalWallBinding {

    // views
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public ItemMedalWallBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Maps the 5 views of the cell with no includes and no id-only views; index 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemMedalWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Keeps only the static bit 0x2; both masks in executeBindings include it, so a
                // full pass follows.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Matches the id that setMedal passes to notifyPropertyChanged; any other id returns
        // false.
        if (57 == variableId) {
            setMedal((com.galvafen.maozhua.api.bean.MedalBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMedal(com.galvafen.maozhua.api.bean.MedalBean Medal) {
        this.mMedal = Medal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvafen.maozhua.api.bean.MedalBean medal = mMedal;
        java.lang.String medalMedalName = null;
        java.lang.String medalResume = null;
        java.lang.String medalIcon = null;

        // Mask 0x3 is medal (0x1) or static (0x2); a null medal leaves the name, resume and icon
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (medal != null) {
                // read medal.medalName
                medalMedalName = medal.getMedalName();
                // read medal.resume
                medalResume = medal.getResume();
                // read medal.icon
                medalIcon = medal.getIcon();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Passes the dp_12 dimension in pixels and the theme_6 color, both from the base
            // module's R imported above, with the two middle arguments null; it runs only on bit
            // 0x2, so a medal change does not reapply it.
            com.galvafen.views.ViewBindingAdapterKt.setMaterialBackground(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.dp_12), null, null, androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, R.color.theme_6));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, medalMedalName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, medalResume);
            // The icon URL goes to loadOssImgUrl with the dp_90 dimension as both of the last two
            // size arguments; a null medal passes a null URL.
            com.galvafen.miao.binding.OssBindingAdapterKt.loadOssImgUrl(this.mboundView4, medalIcon, 0.0f, false, false, false, false, false, false, null, null, null, null, null, this.mboundView4.getResources().getDimension(R.dimen.dp_90), this.mboundView4.getResources().getDimension(R.dimen.dp_90));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): medal
        flag 1 (0x2L): static bindings
    flag mapping end*/
}

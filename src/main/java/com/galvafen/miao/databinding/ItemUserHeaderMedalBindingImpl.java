/*
 * Binds a MedalBean's small icon into the item's image view through
 * OssBindingAdapterKt.loadOssImgUrl. setMedal stores the bean, sets bit 0 under the lock and
 * requests a rebind; executeBindings snapshots and clears the bits, then reads the icon. The
 * static create method maps the view tree, builds the binding and forces the first pass through
 * invalidateAll.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvafen.maozhua.api.bean.MedalBean;
import com.galvafen.miao.binding.OssBindingAdapterKt;

public class ItemUserHeaderMedalBindingImpl extends ItemUserHeaderMedalBinding  {

    /**
     * This leaves mDirtyFlags at its default of 0. A binding built directly here therefore binds
     * nothing until setMedal or invalidateAll is called; create() does that call itself.
     */
    public ItemUserHeaderMedalBindingImpl(Object bindingComponent, View root, AppCompatImageView iconView) {
        super(bindingComponent, root, iconView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is set, and the pass treats it the same as a medal change.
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
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A non-MedalBean value for id 57 throws
        // ClassCastException.
        if (57 == variableId) {
            setMedal((com.galvafen.maozhua.api.bean.MedalBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMedal(MedalBean Medal) {
        this.mMedal = Medal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are tracked.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a setMedal that runs later sets a new bit and
            // gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String medalSmallIcon = null;
        com.galvafen.maozhua.api.bean.MedalBean medal = mMedal;

        // The mask 0x3 covers both the medal bit and the full-rebind bit. A null medal leaves the
        // icon null, and that null is what gets loaded.
        if ((dirtyFlags & 0x3L) != 0) {



                if (medal != null) {
                    // read medal.smallIcon
                    medalSmallIcon = medal.getSmallIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the icon string comes from the medal; every other argument is the same constant
            // on each pass.
            OssBindingAdapterKt.loadOssImgUrl(this.iconView, medalSmallIcon, 0f, false, false, false, false, false, false, null, null, null, null, null, 0f, 0f);
        }
    }
    // bit 0: medal, bit 1: full rebind
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ItemUserHeaderMedalBindingImpl create(DataBindingComponent component, View view) {
    // Two slots, taken from binding tags because no id map is passed: slot 0 is the LinearLayout
    // root and slot 1 is the image.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
    ItemUserHeaderMedalBindingImpl impl = new ItemUserHeaderMedalBindingImpl(component, view, imageView1);
    // This sets every bit, but invalidateAll below overwrites the value with 0x2 before any pass
    // runs.
    impl.mDirtyFlags = -1L;
    // The tags only located the views during mapping, so they are cleared once the references are
    // held.
    imageView1.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

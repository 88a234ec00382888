/*
 * Concrete binding for include_star_sign_selected. It maps nine views into an array, observes the
 * StarSignViewModel as local field 0, and turns property-change callbacks into bits of
 * mDirtyFlags: 0x1 for the model itself, 0x2 for field 85, 0x4 for field 83 and 0x8 for
 * invalidate-all. executeBindings takes a snapshot of the mask and clears it under the lock. It
 * then reads only the model values whose group mask overlaps the snapshot and pushes them into the
 * ad group visibility, the root visibility, the sign text and the user header.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;

public class IncludeStarSignSelectedBindingImpl extends IncludeStarSignSelectedBinding  {

    /**
     * Maps view IDs to slots 4 to 8. Slots 0 to 3 hold the root, user header, sign text and group,
     * which the constructor casts without an ID entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._top_, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id._adBg, 6);
        sViewsWithIds.put(R.id.seeAdButton, 7);
        sViewsWithIds.put(R.id.tips, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeStarSignSelectedBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Nine slots, indices 0 to 8, as cast in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private IncludeStarSignSelectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.galvafen.miao.components.UserHeaderView) bindings[1]
            );
        androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) bindings[4];
        this.group.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.starSignText.setTag(null);
        this.userHeader.setTag(null);
        // Tags the root with this binding so that DataBindingUtil can find it from the view.
        setRootTag(root);
        // Runs last, so the all-ones initial mask becomes 0x8 and a full first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in all three group masks (0xd, 0x9, 0xb), so every bound view is
                // refreshed.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 86 is the view model. Any other id leaves state unchanged and returns false.
        if (86 == variableId) {
            setViewModel((com.galvafen.miao.home.star.StarSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.galvafen.miao.home.star.StarSignViewModel ViewModel) {
        // Registers the new model as observed local field 0, taking the place of any earlier
        // registration, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new model refreshes all the outputs at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so callbacks for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvafen.miao.home.star.StarSignViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvafen.miao.home.star.StarSignViewModel ViewModel, int fieldId) {
        // Field id 0 is the library's whole-object notification, so it sets the same bit as
        // replacing the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for other field ids means no rebind is requested for them.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change that arrives during the
            // bind sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelStarBeanIsKaiYun = null;
        boolean viewModelStarBeanKaiYun = false;
        java.lang.String viewModelStarBeanStarSign = null;
        boolean viewModelShouldShowAd = false;
        com.galvafen.maozhua.api.bean.star.StarSignBean viewModelStarBean = null;
        com.galvafen.miao.home.star.StarSignViewModel viewModel = mViewModel;
        com.galvafen.miao.components.UserHeaderParams viewModelStarSignHeaderParams = null;

        // 0xf is the union of all four bits. With none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd = 0x1 | 0x4 | 0x8. For example, a field 83 callback sets 0x4, and 0x4 & 0xd
                // is non-zero, so the header params are re-read.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.starSignHeaderParams
                            viewModelStarSignHeaderParams = viewModel.getStarSignHeaderParams();
                        }
                }
                // 0x9 covers only the model and invalidate bits, so no field callback triggers a
                // re-read of shouldShowAd.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.shouldShowAd()
                            viewModelShouldShowAd = viewModel.shouldShowAd();
                        }
                }
                // 0xb = 0x1 | 0x2 | 0x8. The bean, its flag and its sign text are always re-read
                // together.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.starSignBean
                            viewModelStarBean = viewModel.getStarSignBean();
                        }


                        // A null bean leaves the Boolean and the sign text null.
                        if (viewModelStarBean != null) {
                            // read viewModel.starSignBean.isKaiYun()
                            viewModelStarBeanIsKaiYun = viewModelStarBean.isKaiYun();
                            // read viewModel.starSignBean.starSign
                            viewModelStarBeanStarSign = viewModelStarBean.getStarSign();
                        }
                        // safeUnbox maps a null Boolean to false, so a missing model or bean
                        // passes false to setVisible.
                        viewModelStarBeanKaiYun = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStarBeanIsKaiYun);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With no model, the flag keeps its default of false.
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.group, viewModelShouldShowAd);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The visibility of the whole root layout follows isKaiYun, and the text comes from
            // the same bean in the same pass.
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.mboundView0, viewModelStarBeanKaiYun);
            this.starSignText.setText(viewModelStarBeanStarSign);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Null params are passed on when the model is null.
            this.userHeader.setParams(viewModelStarSignHeaderParams);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

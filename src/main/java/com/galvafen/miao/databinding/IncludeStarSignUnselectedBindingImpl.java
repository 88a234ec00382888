/*
 * Concrete binding for include_star_sign_unselected. It maps seven views, binds the included
 * divider, and observes the StarSignViewModel as local field 0. Property callbacks become dirty
 * bits: 0x1 for the model, 0x2 for field 85, 0x4 for field 94, 0x8 for field 6 and 0x10 for
 * invalidate-all. executeBindings takes a snapshot of the mask, reads only the model values whose
 * group mask overlaps it, and then sets the work title and nickname, the container visibility and
 * the header params.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.home.star.StarSignViewModel;

public class IncludeStarSignUnselectedBindingImpl extends IncludeStarSignUnselectedBinding  {

    /**
     * Maps IDs to slots 4 to 6. Slots 0 to 3 are the container, header, nickname and title, cast
     * in the constructor without an ID entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id._top_, 5);
        sViewsWithIds.put(R.id._content_, 6);
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public IncludeStarSignUnselectedBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private IncludeStarSignUnselectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galvafen.miao.components.UserHeaderView) bindings[1]
            );
        androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) bindings[6];
        androidx.constraintlayout.widget.Guideline guideline1 = (androidx.constraintlayout.widget.Guideline) bindings[5];
        Object view4 = bindings[4];
        // The included divider in slot 4 is bound only when the slot is filled. A null slot is
        // skipped.
        if (view4 != null) {
            LayoutDividerBinding.bind((android.view.View) view4);
        }
        // Slot 3 is the title text, which is bound to the work title in executeBindings.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView1.setTag(null);
        this.nickNameText.setTag(null);
        this.container.setTag(null);
        this.userHeader.setTag(null);
        // Tags the root so that DataBindingUtil can find this binding from the view.
        setRootTag(root);
        // Runs last, so the all-ones initial mask becomes 0x10 before the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three group masks (0x19, 0x13, 0x15), so every output is
                // refreshed.
                mDirtyFlags = 0x10L;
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
        // In this layout the view model is variable id 101. Any other id returns false.
        if (101 == variableId) {
            setViewModel((StarSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable StarSignViewModel ViewModel) {
        // Moves the local field 0 observer to the new model before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new model refreshes all the bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StarSignViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(StarSignViewModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object notification and is treated like a model replacement.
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
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown field ids return false and request no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so changes made during the bind set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelStarBeanIsKaiYun = null;
        java.lang.String viewModelBottleWorkTitle = null;
        java.lang.String viewModelBottleWorkNickName = null;
        boolean viewModelStarBeanNotKaiYun = false;
        com.galvafen.maozhua.api.bean.star.StarSignBean viewModelStarBean = null;
        com.galvafen.miao.components.UserHeaderParams viewModelWorkHeaderParams = null;
        com.galvafen.miao.home.star.StarSignViewModel viewModel = mViewModel;
        com.galvafen.maozhua.api.bean.BottleWorkBean viewModelBottleWork = null;

        // 0x1f is the union of all five bits. An empty snapshot skips every read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 = 0x1 | 0x8 | 0x10. For example, a field 6 callback sets 0x8, 0x8 & 0x19 is
                // non-zero, so the work is re-read.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bottleWork
                            viewModelBottleWork = viewModel.getBottleWork();
                        }


                        // A null work leaves the title and nickname null, and null is what the
                        // texts receive.
                        if (viewModelBottleWork != null) {
                            // read viewModel.bottleWork.title
                            viewModelBottleWorkTitle = viewModelBottleWork.getTitle();
                            // read viewModel.bottleWork.nickName
                            viewModelBottleWorkNickName = viewModelBottleWork.getNickName();
                        }
                }
                // 0x13 = 0x1 | 0x2 | 0x10, the bits that can change the star sign bean.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.starSignBean
                            viewModelStarBean = viewModel.getStarSignBean();
                        }


                        // A null bean leaves the Boolean null, which safeUnbox below reads as
                        // false, so the negated flag becomes true.
                        if (viewModelStarBean != null) {
                            // read viewModel.starSignBean.isKaiYun()
                            viewModelStarBeanIsKaiYun = viewModelStarBean.isKaiYun();
                        }

                        // the container shows only while the star sign is not "kai yun"
                        viewModelStarBeanNotKaiYun = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelStarBeanIsKaiYun);
                }
                // 0x15 = 0x1 | 0x4 | 0x10, the bits that can change the work header params.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.workHeaderParams
                            viewModelWorkHeaderParams = viewModel.getWorkHeaderParams();
                        }
                }
        }
        // Both texts come from the same bean read in the same pass, so they always update
        // together.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setText(viewModelBottleWorkTitle);
            this.nickNameText.setText(viewModelBottleWorkNickName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // With no model or bean, true is passed, because the null flag is negated after
            // unboxing.
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.container, viewModelStarBeanNotKaiYun);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Null params are passed on when the model is null.
            this.userHeader.setParams(viewModelWorkHeaderParams);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.galvafen.base.wrapper.RWrapper;
import com.galvafen.maozhua.api.UserInfoManager;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.maozhua.api.bean.VipPriceBean;
import com.galvafen.miao.R;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.user.vip.PayViewModel;
import com.galvafen.views.ViewBindingAdapterKt;

public class FragmentVipPriceCardBindingImpl extends FragmentVipPriceCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        // Slots 4-9 are found by id only. Together with the tagged slots 0-3 this gives the 10
        // passed to mapBindings.
        sViewsWithIds.put(R.id.topSpace, 4);
        sViewsWithIds.put(R.id.viewContent, 5);
        sViewsWithIds.put(R.id.rvPrices, 6);
        sViewsWithIds.put(R.id.viewPrivacy, 7);
        sViewsWithIds.put(R.id.rbAgree, 8);
        sViewsWithIds.put(R.id.imvClose, 9);
    }

    public FragmentVipPriceCardBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentVipPriceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[3]
            , (AppCompatImageView) bindings[9]
            , (ImageView) bindings[2]
            , (MaterialCheckBox) bindings[8]
            , (RecyclerView) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[5]
            );
        this.btnPay.setTag(null);
        this.imvIntro.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvPrivacy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full invalidation. Only it refreshes the privacy text, and it
                // also satisfies the 0x5 and 0x7 masks.
                mDirtyFlags = 0x4L;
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
        // Id 60 is vm, and it is routed through setVm so registration and flags stay in one place.
        if (60 == variableId) {
            setVm((PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVm(PayViewModel Vm) {
        // Slot 0 must match case 0 in onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeVm((PayViewModel) object, fieldId);
            }
        return false;
    }
    private boolean onChangeVm(PayViewModel Vm, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayViewModel vm = mVm;
        String payButtonText = null;
        String introImagePath = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // When vm is null, payButtonText stays null and the button text is cleared.
            if (vm != null) {
                if (vm.selectedPrice == null) {
                    payButtonText = RWrapper.getString(R.string.pay_now);
                }
                else {
                    String androidStringPayNow = RWrapper.getString(R.string.pay_now);
                    VipPriceBean selectedPrice = vm.selectedPrice;
                    // The text is pay_now, a space, the price string, a space and a fixed suffix.
                    // For a price string "30", the result is pay_now + " 30 " + suffix.
                    payButtonText = androidStringPayNow + " " + (selectedPrice != null ? selectedPrice.getShowActualPrice() : null) + " \u5143";
                }
            }

            if ((dirtyFlags & 0x5L) != 0 && vm != null) {
                // A null user or a non-boy user gets the girl image. This is recomputed only when
                // vm is set or everything is invalidated.
                UserInfo userInfo = (UserInfo) UserInfoManager.Companion.getInstance().getUserInfo().getValue();
                boolean isBoy = userInfo != null && userInfo.isBoy();
                introImagePath = isBoy ? "workshop/soup/operation/img_vip_intro_boy.png" : "workshop/soup/operation/img_vip_intro_girl.png";
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.btnPay, payButtonText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When vm is null, introImagePath stays null.
            OssBindingAdapterKt.loadImage(this.imvIntro, introImagePath, 0.0F, false, false, false, false, false, true, false, null, "fitCenter", null, null, null, 0.0F, 0.0F);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextView privacyView = this.tvPrivacy;
            // The privacy text does not depend on vm, so it is set only on a full invalidation.
            ViewBindingAdapterKt.setRichText(privacyView, privacyView.getResources().getString(R.string.vip_privacy));
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm property 40
        flag 2 (0x4L): null
    flag mapping end*/
}

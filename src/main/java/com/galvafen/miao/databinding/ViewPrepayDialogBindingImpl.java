package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.PrepayBean;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

/**
 * Binds the prepay dialog layout; bit 0x1 marks a new prepay value and 0x2 a full rebind, so 0x3
 * means "prepay fields must be redrawn".
 */
public class ViewPrepayDialogBindingImpl extends ViewPrepayDialogBinding  {

    /**
     * Maps view ids to slots in the bindings array, so views that only have ids still land at
     * fixed indexes 5 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvClose, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.btnSure, 7);
    }
    public final LinearLayout contentLayout;
    public final LinearLayout deductLayout;
    public final TextView deductText;

    public ViewPrepayDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The count 8 must cover the highest index used below, which is 7; a smaller count would
        // make the casts read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ViewPrepayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 0 to 4 are views found through binding tags, so their tags are cleared here once
        // they have been picked up.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.deductLayout = (LinearLayout) bindings[3];
        this.deductLayout.setTag(null);
        this.deductText = (TextView) bindings[4];
        this.deductText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which also makes executeBindings redraw the prepay
        // fields, because 0x2 falls inside the 0x3 mask.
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
        boolean variableSet = true;
        // 71 is the variable id for prepay, and any other id is reported as not handled.
        if (71 == variableId) {
            setPrepay((PrepayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPrepay(PrepayBean Prepay) {
        this.prepay = Prepay;
        synchronized(this) {
            // OR keeps any full-rebind bit that is still pending rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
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
            mDirtyFlags = 0L;
        }
        PrepayBean prepay = this.prepay;
        // A full rebind (0x2) also rebinds prepay, so a null prepay clears the texts and hides the
        // deduct row.
        long prepayDirty = dirtyFlags & 0x3L;
        boolean prepayDeductGt0 = false;
        String prepayShowAmount;
        String prepayShowDeduct;

        if (prepayDirty != 0L) {
                Long prepayDeduct;
                if (prepay != null) {
                    // read prepay.deduct
                    prepayDeduct = prepay.getDeduct();
                    // read prepay.showAmount
                    prepayShowAmount = prepay.getShowAmount();
                    // read prepay.showDeduct
                    prepayShowDeduct = prepay.getShowDeduct();
                } else {
                    prepayShowDeduct = null;
                    prepayDeduct = null;
                    prepayShowAmount = null;
                }

                // read safeUnbox(prepay.deduct)
                if (ViewDataBinding.safeUnbox(prepayDeduct) > 0L) {
                    prepayDeductGt0 = true;
                }
        } else {
            prepayShowDeduct = null;
            prepayShowAmount = null;
        }
        // The rounded background uses only resources, so it is applied on a full rebind and
        // skipped when only prepay changes.
        if ((dirtyFlags & 0x2L) != 0L) {
                ViewBindingAdapterKt.setMaterialBackground(this.contentLayout, this.contentLayout.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, ViewDataBinding.getColorFromResource(this.contentLayout, com.galvafen.base.R.color.theme_6));
        }
        if (prepayDirty != 0L) {
                ViewBindingAdapterKt.setVisible(this.deductLayout, prepayDeductGt0);
            TextViewBindingAdapter.setText(this.deductText, prepayShowDeduct);
            TextViewBindingAdapter.setText(this.titleText, prepayShowAmount);
        }
    }
    // dirty flag bits: 0x1 = prepay changed, 0x2 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

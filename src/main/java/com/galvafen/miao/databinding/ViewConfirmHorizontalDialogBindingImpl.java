/*
 * Renders a ConfirmParams into the horizontal confirm dialog, in the same way as the vertical
 * dialog binding but with a MaterialButton as the confirm button. It sets the confirm text, the
 * close icon's visibility, and the title, content and cancel texts with their visibility, plus a
 * rounded theme background on the root. The constructor maps seven slots (six tagged views and one
 * guideline), clears the tags and calls invalidateAll. setParams sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears both bits under the lock, rebinds the content for
 * either bit, and draws the background only for 0x2.
 */
package com.galvafen.miao.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.miao.components.ConfirmParams;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewConfirmHorizontalDialogBindingImpl extends ViewConfirmHorizontalDialogBinding  {

    /**
     * The guideline has an id but no expression, so it takes slot 6 after the six bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 6);
    }
    public final ConstraintLayout mboundView0;

    public ViewConfirmHorizontalDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root, 1 the icon, 2 cancel, 3 content, 4 the confirm button, 5 the
        // title and 6 the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ViewConfirmHorizontalDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base fields in its parameter order: confirm from 4, icon from 1, title
        // from 5, content from 3 and cancel from 2.
        super(bindingComponent, root
            , (MaterialButton) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the marker tag each bound view carried for mapBindings.
        this.confirmButton.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.tvContent.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which covers both the content work and the background work in
                // executeBindings.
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
        // Only variable id 14 is handled, and the value is cast to ConfirmParams. Other ids return
        // false.
        if (14 == variableId) {
            setParams((ConfirmParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setParams(ConfirmParams Params) {
        // Sets bit 0x1 under the lock, then notifies listeners of id 14 and schedules a rebind.
        // Repeated calls before the pass collapse into one.
        this.mParams = Params;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            // The snapshot and clear happen together under the lock, so a setParams during this
            // pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean paramsShowClose = false;
        boolean paramsShowTitle = false;
        String paramsTitle = null;
        String paramsCancelText = null;
        String paramsContent = null;
        String paramsDoneText = null;
        ConfirmParams params = mParams;
        boolean cancelViewParamsCancelTextIsEmptyVISIBLEGONE = false;
        boolean tvContentParamsContentIsEmptyVISIBLEGONE = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null params leaves all texts null and all flags false, so every setVisible
                // call below gets false.
                if (params != null) {
                    paramsTitle = params.getTitle();
                    paramsCancelText = params.getCancel();
                    paramsShowClose = params.isShowClose();
                    // The title shows only for non-empty text, and TextUtils.isEmpty treats null
                    // and zero-length text alike.
                    paramsShowTitle = !TextUtils.isEmpty(paramsTitle);
                    paramsContent = params.getDesc();
                    paramsDoneText = params.getButton();
                }

                // Content and cancel are visible exactly when their text is non-empty.
                boolean paramsCancelTextIsEmpty = TextUtils.isEmpty(paramsCancelText);
                boolean paramsContentIsEmpty = TextUtils.isEmpty(paramsContent);
                cancelViewParamsCancelTextIsEmptyVISIBLEGONE = !paramsCancelTextIsEmpty;
                tvContentParamsContentIsEmptyVISIBLEGONE = !paramsContentIsEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, paramsDoneText);
            // The close icon's visibility comes from isShowClose alone.
            ViewBindingAdapterKt.setVisible(this.iconView, paramsShowClose);
            TextViewBindingAdapter.setText(this.titleView, paramsTitle);
            ViewBindingAdapterKt.setVisible(this.titleView, paramsShowTitle);
            TextViewBindingAdapter.setText(this.tvContent, paramsContent);
            ViewBindingAdapterKt.setVisible(this.tvContent, tvContentParamsContentIsEmptyVISIBLEGONE);
            TextViewBindingAdapter.setText(this.cancelView, paramsCancelText);
            ViewBindingAdapterKt.setVisible(this.cancelView, cancelViewParamsCancelTextIsEmptyVISIBLEGONE);
        }
        // Drawn only on a full invalidation, with the dp_26 corner radius and the theme_6 colour.
        if ((dirtyFlags & 0x2L) != 0) {
            android.view.View mboundView0View = this.mboundView0;
            android.content.res.Resources mboundView0Result = mboundView0View.getResources();
            float mboundView0BgCornerSize = mboundView0Result.getDimension(com.galvafen.base.R.dimen.dp_26);
            ViewBindingAdapterKt.setShapeBackground(mboundView0, mboundView0BgCornerSize, null, null,
                    getColorFromResource(mboundView0, com.galvafen.base.R.color.theme_6));
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Renders a ConfirmParams into the confirm dialog. It sets the confirm text, the close icon's
 * visibility, and the title, content and cancel texts with their visibility, and it gives the root
 * a rounded theme background. The constructor maps six tagged views with no id-only extras, clears
 * their tags and calls invalidateAll. setParams marks dirty bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings takes a snapshot of the flags and clears them under the lock, rebinds the
 * content for either bit, and draws the background only for bit 0x2.
 */
package com.galvafen.miao.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.components.ConfirmParams;
import com.galvafen.views.ShapeBgTextView;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewConfirmDialogBindingImpl extends ViewConfirmDialogBinding  {

    public final ConstraintLayout mboundView0;

    public ViewConfirmDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Six slots and no id table: slot 0 is the root, 1 the icon, 2 cancel, 3 content, 4 the
        // confirm button and 5 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ViewConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base fields in its parameter order: confirm from 4, icon from 1, title
        // from 5, content from 3 and cancel from 2.
        super(bindingComponent, root
            , (ShapeBgTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears each view's marker tag once the view is stored.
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
                // Assigns 0x2, which marks both the content work and the background work in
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
        // Only variable id 14 is handled, and the value is cast to ConfirmParams. Any other id
        // returns false.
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
        // Several setParams calls made before the scheduled rebind are applied in one pass, using
        // the latest params.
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
            // Reading and clearing under the lock lets a setParams made during this pass set a
            // fresh bit for the next pass.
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
        boolean cancelViewIsVisibleParamsCancelTextIsEmpty1 = false;
        boolean tvContentIsVisibleToBeVisibleParamsContentIsEmpty1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null params every text stays null and every visibility flag false, so the
                // icon, title, content and cancel all get setVisible false.
                if (params != null) {
                    paramsTitle = params.getTitle();
                    paramsCancelText = params.getCancel();
                    paramsShowClose = params.isShowClose();
                    // The title shows only when its text is non-empty, and TextUtils.isEmpty
                    // counts both null and zero-length text as empty.
                    paramsShowTitle = !TextUtils.isEmpty(paramsTitle);
                    paramsContent = params.getDesc();
                    paramsDoneText = params.getButton();
                }

                // Content and cancel follow the same rule, so a zero-length or null cancel text
                // gives false and any other text gives true.
                boolean paramsCancelTextIsEmpty = TextUtils.isEmpty(paramsCancelText);
                boolean paramsContentIsEmpty = TextUtils.isEmpty(paramsContent);
                cancelViewIsVisibleParamsCancelTextIsEmpty1 = !paramsCancelTextIsEmpty;
                tvContentIsVisibleToBeVisibleParamsContentIsEmpty1 = !paramsContentIsEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, paramsDoneText);
            // The close icon follows isShowClose, not any text.
            ViewBindingAdapterKt.setVisible(this.iconView, paramsShowClose);
            TextViewBindingAdapter.setText(this.titleView, paramsTitle);
            ViewBindingAdapterKt.setVisible(this.titleView, paramsShowTitle);
            TextViewBindingAdapter.setText(this.tvContent, paramsContent);
            ViewBindingAdapterKt.setVisible(this.tvContent, tvContentIsVisibleToBeVisibleParamsContentIsEmpty1);
            TextViewBindingAdapter.setText(this.cancelView, paramsCancelText);
            ViewBindingAdapterKt.setVisible(this.cancelView, cancelViewIsVisibleParamsCancelTextIsEmpty1);
        }
        // The background depends on no variable, so only invalidateAll's bit redraws it. dp_26
        // gives the corner radius and theme_6 the colour.
        if ((dirtyFlags & 0x2L) != 0) {
            android.view.View mboundView0View = this.mboundView0;
            android.content.res.Resources mboundView0Result = mboundView0View.getResources();
            float mboundView0BgCornerSize = mboundView0Result.getDimension(com.galvafen.base.R.dimen.dp_26);
            ViewBindingAdapterKt.setShapeBackground(mboundView0, mboundView0BgCornerSize, null, null,
                    getColorFromResource(mboundView0, com.galvafen.base.R.color.theme_6));
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

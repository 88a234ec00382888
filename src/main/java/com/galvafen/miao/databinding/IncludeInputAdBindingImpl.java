/*
 * Writes the tip string from a ChatStateBean into the tip text and styles the badge and tip
 * background of the input ad layout. setChatState sets dirty bit 0x1 and invalidateAll sets 0x2,
 * and each requests a rebind. executeBindings applies the text for either bit, but sets the
 * backgrounds only for 0x2.
 */
package com.galvafen.miao.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.ChatStateBean;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class IncludeInputAdBindingImpl extends IncludeInputAdBinding {

    /**
     * Views without tags are found by id: the guideline at index 4, editIcon at 5 and gapView at
     * 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._start, 4);
        sViewsWithIds.put(R.id.imvEdit, 5);
        sViewsWithIds.put(R.id.vGap, 6);
    }

    public long mDirtyFlags = -1L;

    public IncludeInputAdBindingImpl(@NonNull View _root, DataBindingComponent _bindingComponent) {
        // There are seven slots: root 0, tipBackground 1, tipText 2 and badgeView 3 from tags, and
        // 4 to 6 from the id map.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, sViewsWithIds));
    }

    private IncludeInputAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[5], (View) bindings[1], (AppCompatTextView) bindings[2], (View) bindings[6]);
        Guideline mboundView03 = (Guideline) bindings[4];
        this.badgeView.setTag(null);
        this.tipBackground.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (88 == variableId) {
            setChatState((ChatStateBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setChatState(@Nullable ChatStateBean ChatState) {
        this.mChatState = ChatState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatStateBean chatState = mChatState;
        long chatStateDirty = dirtyFlags & 0x3L;
        // A null chat state gives null tips, so tipText receives null rather than keeping the
        // previous tip.
        String chatStateTips = chatStateDirty != 0 && chatState != null ? chatState.tips() : null;

        if ((dirtyFlags & 0x2L) != 0) {
            // getDimension returns dp_22 converted to pixels for the current display, so the size
            // scales with screen density.
            ViewBindingAdapterKt.setShapeBackground(this.badgeView, badgeView.getResources().getDimension(com.galvafen.base.R.dimen.dp_22), null, null, ViewDataBinding.getColorFromResource(badgeView, com.galvafen.base.R.color.color_ffd308));
            // The colour string is parsed as #AARRGGBB, so 54 is its alpha byte and the fill is
            // partly transparent.
            ViewBindingAdapterKt.setShapeBackground(this.tipBackground, tipBackground.getResources().getDimension(com.galvafen.base.R.dimen.dp_22), null, null, Color.parseColor("#54D8D8D8"));
        }
        if (chatStateDirty != 0) {
            TextViewBindingAdapter.setText(this.tipText, chatStateTips);
        }
    }
}

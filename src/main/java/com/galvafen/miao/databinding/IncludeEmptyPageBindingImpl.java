/*
 * Shows one message string in the empty-page layout. setMessage stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads and clears the bits and rewrites the message text
 * when 0x1 or the full-refresh bit 0x4 is set.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;

public class IncludeEmptyPageBindingImpl extends IncludeEmptyPageBinding {

    /**
     * Maps the image view's id to binding index 2, so mapBindings places it in the array by id. It
     * then becomes imageView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }

    public long mDirtyFlags = -1L;

    public IncludeEmptyPageBindingImpl(@NonNull View _root, DataBindingComponent _bindingComponent) {
        // Three slots are collected: 0 root, 1 the tagged message view, 2 the image found by id.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    private IncludeEmptyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2]);
        this.messageView.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of mask 0x5, so the first pass writes whatever mMessage holds, which is
            // null if setMessage was never called.
            mDirtyFlags = 4;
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
        if (21 == variableId) {
            setMessage((String) variable);
        } else if (22 == variableId) {
            Integer resId = (Integer) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
        String message = mMessage;
        // Mask 0x5 combines a message change with a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }
}

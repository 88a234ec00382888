/*
 * Binds three optional labels to the left, centre and right texts of the dialog navigation layout.
 * A fixed caption is substituted when a label is null or empty. Each setter stores its value, sets
 * one dirty bit (0x1 left, 0x2 right, 0x4 centre) and requests a rebind. executeBindings takes the
 * bits and rewrites only the changed views. Bit 0x8 marks a full refresh and is the only trigger
 * for the right view's background.
 */
package com.galvafen.miao.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.base.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class IncludeDialogNavBindingImpl extends IncludeDialogNavBinding {

    @NonNull
    public final AppCompatTextView mboundView1;

    public long mDirtyFlags = -1L;

    public IncludeDialogNavBindingImpl(@NonNull View _root, DataBindingComponent _bindingComponent) {
        // The four tagged views arrive as 0 root, 1 leftView, 2 centre text, 3 rightView.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, null));
    }

    private IncludeDialogNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        this.leftView.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.rightView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of each label mask (0x9, 0xa and 0xc), so a full refresh rewrites all
            // three texts as well as the background.
            mDirtyFlags = 8;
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
        // These ids must match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false.
        if (87 == variableId) {
            setLeftLabel((String) variable);
        } else if (25 == variableId) {
            setRightLabel((String) variable);
        } else if (8 == variableId) {
            setCenterLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLeftLabel(@Nullable String LeftLabel) {
        this.mLeftLabel = LeftLabel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void setRightLabel(@Nullable String RightLabel) {
        this.mRightLabel = RightLabel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void setCenterLabel(@Nullable String CenterLabel) {
        this.mCenterLabel = CenterLabel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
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
        String leftLabel = mLeftLabel;
        String rightLabel = mRightLabel;
        String centerLabel = mCenterLabel;
        boolean leftLabelIsEmpty = false;
        boolean rightLabelIsEmpty = false;
        boolean centerLabelIsEmpty = false;

        if ((dirtyFlags & 0x9L) != 0) {
            // TextUtils.isEmpty is true for both null and a zero-length string. The 0x20 or 0x10
            // bit records which way the test went.
            leftLabelIsEmpty = TextUtils.isEmpty(leftLabel);
            dirtyFlags |= leftLabelIsEmpty ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            rightLabelIsEmpty = TextUtils.isEmpty(rightLabel);
            dirtyFlags |= rightLabelIsEmpty ? 0x200L : 0x100L;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            centerLabelIsEmpty = TextUtils.isEmpty(centerLabel);
            dirtyFlags |= centerLabelIsEmpty ? 0x80L : 0x40L;
        }
        // Empty labels fall back to the default captions
        long leftLabelDirty = dirtyFlags & 0x9L;
        if (leftLabelDirty != 0) {
            if (leftLabelIsEmpty) {
                // Example: setLeftLabel("") sets 0x1 and isEmpty gives true. leftView then
                // receives the default caption, and the centre and right views are left alone.
                leftLabel = "\u53d6\u6d88";
            }
        } else {
            // This null is never written, because each setText below is guarded by the same mask
            // as its label.
            leftLabel = null;
        }
        long centerLabelDirty = dirtyFlags & 0xcL;
        if (centerLabelDirty != 0) {
            if (centerLabelIsEmpty) {
                centerLabel = "\u732b\u722a";
            }
        } else {
            centerLabel = null;
        }
        long rightLabelDirty = dirtyFlags & 0xaL;
        if (rightLabelDirty != 0) {
            if (rightLabelIsEmpty) {
                rightLabel = "\u786e\u5b9a";
            }
        } else {
            rightLabel = null;
        }
        if (leftLabelDirty != 0) {
            TextViewBindingAdapter.setText(this.leftView, leftLabel);
        }
        if (centerLabelDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, centerLabel);
        }
        if (rightLabelDirty != 0) {
            TextViewBindingAdapter.setText(this.rightView, rightLabel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The right background depends on no label, so it is applied only on a full refresh.
            ViewBindingAdapterKt.setShapeBackground(this.rightView, 20.0F, null, null, ViewDataBinding.getColorFromResource(rightView, R.color.color_ffd200));
        }
    }
}

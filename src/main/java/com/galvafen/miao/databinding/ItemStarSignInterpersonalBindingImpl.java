/*
 * Binds a highlighted flag and a SignDailyFortuneBean onto the title and content text views of the
 * interpersonal item. Each setter stores its value, sets its own bit in mDirtyFlags under the lock
 * and requests a rebind. executeBindings snapshots and clears the bits, reads interpersonalTitle
 * and interpersonal from the bean, and passes each to AppViewBindingAdapterKt.setBlurredText with
 * a float derived from the flag. The constructor ends in invalidateAll, so the first pass runs
 * while both variables are still null.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean;
import com.galvafen.miao.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;

public class ItemStarSignInterpersonalBindingImpl extends ItemStarSignInterpersonalBinding  {

    /**
     * Slots 5 to 8 belong to views found by id. The other slots of the array come from binding
     * tags, and the constructor casts by these same indexes.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._top, 5);
        sViewsWithIds.put(R.id._loveTitleTextView, 6);
        sViewsWithIds.put(R.id._bottom, 7);
        sViewsWithIds.put(R.id._bottom_space, 8);
    }

    public ItemStarSignInterpersonalBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has nine slots because the highest index, 8, plus one is 9.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemStarSignInterpersonalBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[1]
            );
        Space bottomSpace = (Space) bindings[8];
        AppCompatTextView loveTitleTextView = (AppCompatTextView) bindings[6];
        // The tags only located the bound views during mapping, so they are cleared once the
        // references are stored.
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        Object included = bindings[4];
        if (included != null) {
            ConstraintLayout layout = (ConstraintLayout) (View) included;
        }
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The assignment leaves bit 2 set on its own, and executeBindings treats it the
                // same as a variable change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (33 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setFortune((com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHighlighted(java.lang.Boolean Highlighted) {
        // Bit 0 alone still refreshes both views, since each setBlurredText call takes the float
        // derived from this flag.
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void setFortune(SignDailyFortuneBean Fortune) {
        this.mFortune = Fortune;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered. Only the setters and
        // invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setter running after this
            // point sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean highlighted = mHighlighted;
        java.lang.String fortuneInterpersonalTitle = null;
        float aFloat = 0.0f;
        com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean fortune = mFortune;
        java.lang.String fortuneInterpersonal = null;

        // Any of bits 0 to 2 recomputes both texts and the float together.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                    // In the local copy only, this records 0x10 for a true flag and 0x8 for false
                    // or null.
                    dirtyFlags |= androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? 0x10L : 0x8L;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? 10f : 0f
                aFloat = androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? 10f : 0f;

            // A null fortune leaves both texts null, and the views are sent null strings.
            if (fortune != null) {
                // read fortune.interpersonal
                fortuneInterpersonal = fortune.getInterpersonal();
                // read fortune.interpersonalTitle
                fortuneInterpersonalTitle = fortune.getInterpersonalTitle();
            }
        }
        // For example, highlighted = true with a populated bean gives both views their strings
        // with 10f, while highlighted = null gives 0f.
        if ((dirtyFlags & 0x7L) != 0) {
            AppViewBindingAdapterKt.setBlurredText(this.titleView, fortuneInterpersonalTitle, aFloat);
            AppViewBindingAdapterKt.setBlurredText(this.contentView, fortuneInterpersonal, aFloat);
        }
    }
    // bit 0: highlighted, bit 1: fortune, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a SignDailyFortuneBean and a selected flag onto three text views of a star-sign item: the
 * composite text, the commentary, and the composite score with 分 appended. Each setter stores its
 * value, sets its own bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, derives the strings and a float from the
 * flag, and sends all three through AppViewBindingAdapterKt.setBlurredText. The constructor ends
 * with invalidateAll, which marks bit 2, so the first pass runs even before any variable is set.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean;
import com.galvafen.miao.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;

public class ItemStarSignCommonBindingImpl extends ItemStarSignCommonBinding  {

    /**
     * Maps the layout ids of views that have no bound value to their slots (4 to 6) in the
     * bindings array. The remaining slots, 0 to 3, are filled from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conclusionView, 4);
        sViewsWithIds.put(R.id._conclusion_space, 5);
        sViewsWithIds.put(R.id._conclusion_bottom_space, 6);
    }
    public final AppCompatTextView mboundView1;

    public ItemStarSignCommonBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks root once and returns a seven-slot array, since the highest index, 6,
        // plus one is 7. These indexes must match both sViewsWithIds and the casts in the private
        // constructor.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemStarSignCommonBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (View) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1],
                bindingComponent);
        Space bottomSpace = (Space) bindings[6];
        Space conclusionSpace = (Space) bindings[5];
        // The tags served only to locate the bound views while mapping, so they are cleared once
        // the references are held in fields.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[3];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so bit 2 is left set on its own. executeBindings
                // treats that bit like any variable bit and refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A value of the wrong type for id 33 or
        // 14 throws ClassCastException at the cast.
        if (33 == variableId) {
            setSelected((java.lang.Boolean) variable);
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
    public final void setSelected(java.lang.Boolean Selected) {
        // Setting bit 0 alone still makes the next pass refresh all three views, because each of
        // them is given the float derived from this flag.
        this.mSelected = Selected;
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
        // Always returns false because no observable fields are tracked. Only the setters and
        // invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen together under the lock. A setter that runs after this point
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        java.lang.String fortuneComposite = null;
        float aFloat = 0.0f;
        com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean fortune = mFortune;
        java.lang.String fortuneCompositeScore = null;
        java.lang.String fortuneCommentary = null;
        java.lang.String fortuneCompositeScoreJava = null;

        // Any of bits 0, 1 or 2 recomputes every value, so changing only the flag still rereads
        // the fortune bean.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                    // Records which branch applies, in the local copy only: 0x10 when selected
                    // unboxes to true, and 0x8 for false or null, because safeUnbox turns null
                    // into false.
                    dirtyFlags |= androidx.databinding.ViewDataBinding.safeUnbox(selected) ? 0x10L : 0x8L;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? 10f : 0f
                aFloat = androidx.databinding.ViewDataBinding.safeUnbox(selected) ? 10f : 0f;

            // With a null fortune all three strings stay null, and the score text is null rather
            // than "null分". With a bean whose compositeScore() returns "85", the third view gets
            // "85分".
            if (fortune != null) {
                // read fortune.commentary
                fortuneCommentary = fortune.getCommentary();
                // read fortune.composite
                fortuneComposite = fortune.getComposite();
                // read fortune.compositeScore()
                fortuneCompositeScore = fortune.compositeScore();
            }


            // read (fortune.compositeScore()) + ("分")
            fortuneCompositeScoreJava = fortune != null ? (fortuneCompositeScore) + ("分") : null;
        }
        // Every view receives the same float: 10f when selected is true and 0f otherwise. For
        // example, selected = null gives 0f for all three.
        if ((dirtyFlags & 0x7L) != 0) {
            AppViewBindingAdapterKt.setBlurredText(this.firstText, fortuneComposite, aFloat);
            AppViewBindingAdapterKt.setBlurredText(this.secondText, fortuneCommentary, aFloat);
            AppViewBindingAdapterKt.setBlurredText(this.mboundView1, fortuneCompositeScoreJava, aFloat);
        }
    }
    // bit 0: selected, bit 1: fortune, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

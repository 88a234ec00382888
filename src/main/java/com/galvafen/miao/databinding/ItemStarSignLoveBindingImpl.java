/*
 * Binds a highlighted flag and a StarSignBean onto four text views of the love item: the match
 * text, the score, the love detail and the luck. Each setter stores its value, sets a dirty bit
 * under the lock and requests a rebind. executeBindings snapshots and clears the bits, builds the
 * suffixed score and match strings, reads luck and loveDetail from the bean's nested data, and
 * passes every string to AppViewBindingAdapterKt.setBlurredText with a float taken from the flag.
 * Construction ends in invalidateAll, which forces the first pass.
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

import com.galvafen.maozhua.api.bean.star.StarSignBean;
import com.galvafen.miao.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;

public class ItemStarSignLoveBindingImpl extends ItemStarSignLoveBinding  {

    /**
     * Slots 7 to 12 are views found by id. Slots 0 to 6 come from binding tags and are cast by
     * index in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._top, 7);
        sViewsWithIds.put(R.id._loveTitleTextView, 8);
        sViewsWithIds.put(R.id._bottom, 9);
        sViewsWithIds.put(R.id._love_title, 10);
        sViewsWithIds.put(R.id._peach_title, 11);
        sViewsWithIds.put(R.id._bottom_space, 12);
    }

    public ItemStarSignLoveBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots, because the highest index, 12, plus one is 13.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemStarSignLoveBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[1]
            );
        Space bottomSpace = (Space) bindings[12];
        AppCompatTextView loveTitle = (AppCompatTextView) bindings[10];
        AppCompatTextView loveTitleTextView = (AppCompatTextView) bindings[8];
        AppCompatTextView peachTitle = (AppCompatTextView) bindings[11];
        // The tags only identified the bound views during mapping, so they are cleared once the
        // references are held.
        this.matchText.setTag(null);
        this.scoreView.setTag(null);
        this.detailView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        Object included = bindings[6];
        if (included != null) {
            ConstraintLayout layout = (ConstraintLayout) (View) included;
        }
        this.luckView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The assignment leaves bit 2 set on its own, and the next pass treats it like a
                // variable change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Here id 14 expects a StarSignBean, so passing any other type throws ClassCastException.
        // An unknown id returns false and changes nothing.
        if (33 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setStarSign((com.galvafen.maozhua.api.bean.star.StarSignBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHighlighted(java.lang.Boolean Highlighted) {
        // Bit 0 alone still refreshes all four views, since each one is given the float derived
        // from this flag.
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void setStarSign(StarSignBean StarSign) {
        // Bit 1 makes the next pass reread every field of the bean and of its nested data.
        this.mStarSign = StarSign;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are tracked. Only the setters and
        // invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter that runs later sets a new bit and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean highlighted = mHighlighted;
        java.lang.String starSignSpeedSignScore = null;
        float aFloat = 0.0f;
        java.lang.String starSignSpeedSign = null;
        java.lang.String dataLuck = null;
        java.lang.String starSignSpeedSignScoreJava = null;
        java.lang.String starSignSpeedSignJava = null;
        java.lang.String dataLoveDetail = null;
        com.galvafen.maozhua.api.bean.star.StarSignBean starSign = mStarSign;
        com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean data = null;

        // Any of bits 0 to 2 recomputes all four texts and the float together.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                    // In the local copy only, this records 0x10 for a true flag and 0x8 for false
                    // or null.
                    dirtyFlags |= androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? 0x10L : 0x8L;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? 10f : 0f
                aFloat = androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? 10f : 0f;

            // A null starSign leaves data null too, so luck and loveDetail stay null, while the
            // score and match texts become empty strings.
            if (starSign != null) {
                // read starSign.speedSignScore
                starSignSpeedSignScore = starSign.getSpeedSignScore();
                // read starSign.data
                data = starSign.getData();
                // read starSign.speedSign
                starSignSpeedSign = starSign.getSpeedSign();
            }


            // read (starSign.speedSignScore) + ("分")
            starSignSpeedSignScoreJava = starSignSpeedSignScore == null ? "" : (starSignSpeedSignScore) + ("分");
            // read (starSign.speedSign) + ("与你匹配值")
            starSignSpeedSignJava = starSignSpeedSign == null ? "" : (starSignSpeedSign) + ("与你匹配值");

            // By this point a null speed-sign value has already become "" and a non-null one
            // carries its suffix; for example, speedSignScore "92" becomes "92分". Only the two
            // data fields depend on data being non-null.
            if (data != null) {
                // read data.luck
                dataLuck = data.getLuck();
                // read data.loveDetail
                dataLoveDetail = data.getLoveDetail();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All four views share one float: 10f when highlighted is true, and 0f for false or
            // null.
            AppViewBindingAdapterKt.setBlurredText(this.matchText, starSignSpeedSignJava, aFloat);
            AppViewBindingAdapterKt.setBlurredText(this.scoreView, starSignSpeedSignScoreJava, aFloat);
            AppViewBindingAdapterKt.setBlurredText(this.detailView, dataLoveDetail, aFloat);
            AppViewBindingAdapterKt.setBlurredText(this.luckView, dataLuck, aFloat);
        }
    }
    // bit 0: highlighted, bit 1: starSign, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

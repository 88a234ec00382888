/*
 * Binds an ArrestBean onto a capture-success view, where five TextViews show counts and a reward
 * and the root container gets a rounded background. setArrest stores the bean and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2; both then call requestRebind, and the library later runs
 * executeBindings on the UI thread. executeBindings reads and clears mDirtyFlags under the
 * object's lock, rebinds the texts when either bit is set, and redraws the background only for bit
 * 0x2. The constructor maps the inflated views into a 12-slot array, clears their binding tags and
 * calls invalidateAll so that the first pass draws everything.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvafen.miao.R;

public class ViewCaptureSuccessBindingImpl extends ViewCaptureSuccessBinding  {

    /**
     * Views that have an id but no binding expression, mapped to slots 7 to 11 of the bindings
     * array. Slots 0 to 6 are the tagged views the constructor takes directly.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewContainer, 7);
        sViewsWithIds.put(R.id.topSpace, 8);
        sViewsWithIds.put(R.id.tvHint, 9);
        sViewsWithIds.put(R.id.imvTop, 10);
        sViewsWithIds.put(R.id.imvClose, 11);
    }
    public final TextView totalToday;
    public final TextView tvPersonalToday;
    public final TextView tvPersonalSuccessToday;
    public final TextView tvPersonalSuccess;
    public final TextView tvReward;

    public ViewCaptureSuccessBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and fills 12 slots, one for each tagged or
        // id-listed view. The private constructor then picks its views out of that array by slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ViewCaptureSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (imvClose) and slot 1 (a LinearLayout) go to the base class. Either cast throws
        // ClassCastException if the inflated layout holds another view type in that slot.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each setTag(null) clears the marker tag that data binding put on the view so mapBindings
        // could find it, which leaves the view's tag free for other use.
        this.totalToday = (TextView) bindings[2];
        this.totalToday.setTag(null);
        this.tvPersonalToday = (TextView) bindings[3];
        this.tvPersonalToday.setTag(null);
        this.tvPersonalSuccessToday = (TextView) bindings[4];
        this.tvPersonalSuccessToday.setTag(null);
        this.tvPersonalSuccess = (TextView) bindings[5];
        this.tvPersonalSuccess.setTag(null);
        this.tvReward = (TextView) bindings[6];
        this.tvReward.setTag(null);
        this.layout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 on its own stands for a full rebind, and
                // executeBindings treats it as covering both the text work and the background
                // work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, and the value is cast to ArrestBean, so a wrong type
        // throws ClassCastException. Any other id leaves the binding unchanged and returns false.
        if (5 == variableId) {
            setArrest((com.galvafen.maozhua.api.bean.ArrestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setArrest(com.galvafen.maozhua.api.bean.ArrestBean Arrest) {
        this.mArrest = Arrest;
        // Sets bit 0x1, notifies listeners of id 5 and schedules a rebind. Several calls made
        // before that rebind runs are applied in one executeBindings pass, using the latest bean.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Takes a snapshot and clears the flags under the lock, so a setter running during
            // this pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer arrestPersonalSuccess = null;
        java.lang.String arrestTotalTodayJavaLangObjectNullArrestTotalTodayJavaLangString = null;
        java.lang.String arrestPersonalSuccessTodayJavaLangObjectNullArrestPersonalSuccessTodayJavaLangString = null;
        java.lang.Integer arrestPersonalToday = null;
        java.lang.String arrestPersonalSuccessJavaLangObjectNullArrestPersonalSuccessJavaLangString = null;
        com.galvafen.maozhua.api.bean.ArrestBean arrest = mArrest;
        java.lang.String arrestRewardJavaLangStringArrestReward = null;
        java.lang.String arrestPersonalTodayJavaLangObjectNullArrestPersonalTodayJavaLangString = null;
        java.lang.Integer arrestTotalToday = null;
        java.lang.Integer arrestPersonalSuccessToday = null;
        java.lang.Integer arrestReward = null;

        // Mask 0x3 matches after setArrest (0x1) or after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean all five Integers stay null. String concatenation turns null
                // into the text null, so the views then show null, and the reward shows +null.
                if (arrest != null) {
                    arrestPersonalSuccess = arrest.getPersonalSuccess();
                    arrestTotalToday = arrest.getTotalToday();
                    arrestPersonalSuccessToday = arrest.getPersonalSuccessToday();
                    arrestReward = arrest.getReward();
                    arrestPersonalToday = arrest.getPersonalToday();
                }
                arrestPersonalSuccessJavaLangObjectNullArrestPersonalSuccessJavaLangString = ("" + arrestPersonalSuccess);
                arrestTotalTodayJavaLangObjectNullArrestTotalTodayJavaLangString = ("" + arrestTotalToday);
                arrestPersonalSuccessTodayJavaLangObjectNullArrestPersonalSuccessTodayJavaLangString = ("" + arrestPersonalSuccessToday);
                // The reward is prefixed with a plus sign, so a reward of 30 is shown as +30.
                arrestRewardJavaLangStringArrestReward = ("+" + arrestReward);
                arrestPersonalTodayJavaLangObjectNullArrestPersonalTodayJavaLangString = ("" + arrestPersonalToday);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalToday, arrestTotalTodayJavaLangObjectNullArrestTotalTodayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonalToday, arrestPersonalTodayJavaLangObjectNullArrestPersonalTodayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonalSuccessToday, arrestPersonalSuccessTodayJavaLangObjectNullArrestPersonalSuccessTodayJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonalSuccess, arrestPersonalSuccessJavaLangObjectNullArrestPersonalSuccessJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReward, arrestRewardJavaLangStringArrestReward);
        }
        // The background depends on no variable, so it is drawn only on a full invalidation and
        // not after each setArrest.
        if ((dirtyFlags & 0x2L) != 0) {
            android.view.View layoutView = this.layout;
            android.content.res.Resources layoutResult = layoutView.getResources();
            // The corner radius is the dp_16 dimension converted to pixels through this view's
            // resources. The theme_6 colour and two null arguments go to setShapeBackground with
            // it.
            float layoutBgCornerSize = layoutResult.getDimension(com.galvafen.base.R.dimen.dp_16);
            com.galvafen.views.ViewBindingAdapterKt.setShapeBackground(layout, layoutBgCornerSize, null, null,
                    getColorFromResource(layout, com.galvafen.base.R.color.theme_6));
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * the first pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

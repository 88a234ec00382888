/*
 * Binds a layout's views from one variable, passwordType. That value shows or hides three views,
 * and a full refresh paints shaped backgrounds onto three views from color resources.
 * setPasswordType raises bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears
 * the bits under the lock, applies visibility when either bit is set, and applies backgrounds only
 * on a full refresh. create builds the binding from a 12-slot view array.
 */
package com.galvafen.miao.databinding;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ActivityPasswordSetBindingImpl extends ActivityPasswordSetBinding {

    /**
     * Slots 6 to 11 are views found by id alone. create also reads slots 1 to 5 and the root at 0
     * by position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.verifyPassword, 7);
        sViewsWithIds.put(R.id._tips, 8);
        sViewsWithIds.put(R.id._start, 9);
        sViewsWithIds.put(R.id._end, 10);
        sViewsWithIds.put(R.id.btnDone, 11);
    }

    /**
     * Bit 0x1 means passwordType changed; bit 0x2 means a full refresh from invalidateAll.
     */
    public long mDirtyFlags;

    public ActivityPasswordSetBindingImpl(Object bindingComponent, View root, AppCompatTextView finish, AppCompatTextView hint, MaterialButton next, View topLine, View sectionBackground, AppCompatEditText extra, AppCompatEditText newPassword, AppCompatEditText verifyPassword) {
        super(bindingComponent, root
            , finish, hint, next, topLine, sectionBackground
            , extra, newPassword, verifyPassword);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer passwordType = mPasswordType;
        // 0x3 matches either bit, so a type change and a full refresh both recompute visibility.
        long passwordTypeDirty = dirtyFlags & 0x3L;
        // Starts false, so any type other than 1 hides the three views; a null type unboxes to 0
        // and is hidden too. For example, passwordType 2 with bit 0x1 set yields false.
        boolean passwordTypePhone = false;
        // password type 1 shows the phone-specific views
        if (passwordTypeDirty != 0 && ViewDataBinding.safeUnbox(passwordType) == 1) {
            passwordTypePhone = true;
        }
        if (passwordTypeDirty != 0) {
            ViewBindingAdapterKt.setVisible(this.finish, passwordTypePhone);
            ViewBindingAdapterKt.setVisible(this.hint, passwordTypePhone);
            ViewBindingAdapterKt.setVisible(this.extra, passwordTypePhone);
        }
        // The backgrounds depend on no variable, so only a full refresh (0x2) paints them. A later
        // setPasswordType leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setShapeBackground(this.topLine, 0.1f, null, null,
                    ViewDataBinding.getColorFromResource(topLine, com.galvafen.base.R.color.line_f6f6f6));
            ViewBindingAdapterKt.setShapeBackground(this.sectionBackground, 10f, null, null,
                    ViewDataBinding.getColorFromResource(sectionBackground, com.rich.oauth.R.color.white));
            ViewBindingAdapterKt.setShapeBackground(this.extra, 10f, null, null,
                    ViewDataBinding.getColorFromResource(extra, com.rich.oauth.R.color.white));
        }
    }

    @Override
    public final void setPasswordType(Integer passwordType) {
        // The value is stored before the bit is raised, so the scheduled pass sees it. 93 matches
        // the id that setVariable dispatches on.
        mPasswordType = passwordType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Overwrites rather than ORs, which drops a pending 0x1. This is harmless because the 0x3
        // mask makes 0x2 recompute visibility as well.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 93 is accepted and any other id returns false. A value that is not an Integer
        // throws ClassCastException.
        if (93 == variableId) {
            setPasswordType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ActivityPasswordSetBindingImpl create(DataBindingComponent component, View view) {
    // Twelve slots: 0 is the root ConstraintLayout, 6 to 11 come from sViewsWithIds, and 1 to 5
    // are outside that table.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null,
        ActivityPasswordSetBindingImpl.sViewsWithIds);
    Guideline guideline10 = (Guideline) bindings[10];
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    Guideline guideline9 = (Guideline) bindings[9];
    AppCompatTextView textView8 = (AppCompatTextView) bindings[8];
    MaterialButton button11 = (MaterialButton) bindings[11];
    View view5 = (View) bindings[5];
    View view4 = (View) bindings[4];
    AppCompatEditText editText2 = (AppCompatEditText) bindings[2];
    AppCompatEditText editText6 = (AppCompatEditText) bindings[6];
    AppCompatEditText editText7 = (AppCompatEditText) bindings[7];
    // This argument order decides which view the superclass stores under each name. For example,
    // slot 5 becomes topLine and slot 4 becomes sectionBackground.
    ActivityPasswordSetBindingImpl impl = new ActivityPasswordSetBindingImpl(component, view, textView1,
        textView3, button11, view5, view4, editText2, editText6, editText7);
    // Sets all bits first; invalidateAll below replaces them with 0x2 and requests the first
    // rebind.
    impl.mDirtyFlags = -1L;
    textView1.setTag(null);
    textView3.setTag(null);
    view5.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    view4.setTag(null);
    editText2.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}

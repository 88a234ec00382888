/*
 * Concrete binding for item_black_list. It maps four views with no ID map and turns its two
 * variables into dirty bits: 0x1 for the user info, 0x2 for the header params and 0x4 for
 * invalidate-all. executeBindings sets the name text when 0x1 or 0x4 is set, passes the params to
 * the header when 0x2 or 0x4 is set, and styles the tag background only on 0x4.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.base.R;

public class ItemBlackListBindingImpl extends ItemBlackListBinding  {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemBlackListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots: root (0), user header (1), name text (2) and tag text (3), as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemBlackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.galvafen.miao.components.UserHeaderView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tagText.setTag(null);
        this.userHeader.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones initial mask becomes 0x4 before the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is in masks 0x5 and 0x6 and is the whole of the tag-background test, so one
                // invalidate refreshes all three outputs.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 57 is the user info and id 97 is the header params. Any other id returns
        // false.
        if (57 == variableId) {
            setUserInfo((com.galvafen.maozhua.api.bean.UserInfo) variable);
        }
        else if (97 == variableId) {
            setHeaderParams((com.galvafen.miao.components.UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUserInfo(@Nullable com.galvafen.maozhua.api.bean.UserInfo UserInfo) {
        // Not registered as an observable, so later changes inside the object reach the view only
        // through another setter call or invalidateAll.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5, so a new user info updates just the name text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setHeaderParams(@Nullable com.galvafen.miao.components.UserHeaderParams HeaderParams) {
        this.mHeaderParams = HeaderParams;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6, so new params update just the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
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
            // Copying and clearing happen in one locked step, so a setter called during the bind
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoName = null;
        com.galvafen.maozhua.api.bean.UserInfo userInfo = mUserInfo;
        com.galvafen.miao.components.UserHeaderParams headerParams = mHeaderParams;

        // 0x5 = user info (0x1) | invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null user info leaves the name null, and the text view receives null.
                if (userInfo != null) {
                    // read userInfo.name
                    userInfoName = userInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoName);
        }
        // Mask 0x4 is the invalidate bit alone, so the tag background is applied on the first bind
        // and after invalidateAll, never on a setter call.
        if ((dirtyFlags & 0x4L) != 0) {

            // The color is resolved from the tag view's own resources through
            // getColorFromResource, using the base module's R class.
            com.galvafen.views.ViewBindingAdapterKt.setShapeBackground(this.tagText, 14.0f, null, null, androidx.databinding.ViewDataBinding.getColorFromResource(this.tagText, R.color.color_ffd200));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Null params are passed through when none were set.
            this.userHeader.setParams(headerParams);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

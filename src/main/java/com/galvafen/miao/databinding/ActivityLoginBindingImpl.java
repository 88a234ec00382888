package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;

/**
 * Fills the header image and the privacy text once; the login view model is accepted, but no view
 * depends on it.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnQQ, 3);
        sViewsWithIds.put(R.id.btnWx, 4);
        sViewsWithIds.put(R.id.rbAgree, 5);
    }
    @NonNull
    public final android.widget.ImageView headerImage;
    // bit 0 marks the view model as changed; 0x2 requests a full rebind
    public  long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root, 1 the header, 2 the privacy text, 3 to 5 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[1];
        this.headerImage.setTag(null);
        // The privacy text comes from slot 2 by tag, so its tag is cleared after the base class
        // receives it.
        this.tvPrivacy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so content is set only on a full
                // rebind.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 102 is the viewmode id; the value is cast and then dropped, so a wrong type still throws
        // ClassCastException.
        if (102 == variableId) {
            // the view model is accepted but not bound to any view
            com.galvafen.miao.account.LoginViewMode viewmode = (com.galvafen.miao.account.LoginViewMode) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmode((com.galvafen.miao.account.LoginViewMode) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmode(com.galvafen.miao.account.LoginViewMode Viewmode, int fieldId) {
        // Sets bit 0x1, but executeBindings never tests it, so a view model change causes no
        // visible update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // A fixed OSS path with no size limit; 0 for width and height is passed straight to
            // loadOssImage.
            com.galvafen.miao.binding.OssBindingAdapterKt.loadOssImgUrl(this.headerImage, "workshop/soup/operation/bg_layer_header.png", 0.0f, false, false, false, false, false, false, null, null, null, null, null, 0.0f, 0.0f);
            // The string resource is rendered as HTML, so markup in it shows as formatting.
            com.galvafen.views.ViewBindingAdapterKt.setHtmlText(this.tvPrivacy, tvPrivacy.getResources().getString(R.string.login_agree_hint));
        }
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so a caller must not attach this root to a parent.
 */
public final class ViewSigninViewBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}

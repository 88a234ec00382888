package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so callers must not rely on it for a root view.
 */
public final class DialogWxRedpacketBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}

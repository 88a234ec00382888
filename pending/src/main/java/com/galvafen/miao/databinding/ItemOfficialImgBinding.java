package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * This binding exposes no views; getRoot always returns null.
 */
public final class ItemOfficialImgBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}

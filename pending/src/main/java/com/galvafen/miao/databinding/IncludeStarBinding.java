package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the star include with no view fields.
 */
public final class IncludeStarBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}

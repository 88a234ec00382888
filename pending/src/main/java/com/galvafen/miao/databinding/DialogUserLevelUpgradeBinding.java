package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot never returns a view; it always throws a NullPointerException.
 */
public final class DialogUserLevelUpgradeBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        throw null;
    }
}

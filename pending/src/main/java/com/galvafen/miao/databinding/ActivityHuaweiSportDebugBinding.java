package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so no caller can attach this binding to a view.
 */
public final class ActivityHuaweiSportDebugBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding but holds no view references of its own.
 */
public final class ViewMedalBinding implements ViewBinding {

    @Override
    public @NonNull View getRoot() {
        return null;
    }
}

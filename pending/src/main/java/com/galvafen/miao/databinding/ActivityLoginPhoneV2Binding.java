package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so this binding provides no view.
 */
public final class ActivityLoginPhoneV2Binding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMessageOtherBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMessageAitBinding implements ViewBinding {
    @Override
    public View getRoot() {
        throw null;
    }
}

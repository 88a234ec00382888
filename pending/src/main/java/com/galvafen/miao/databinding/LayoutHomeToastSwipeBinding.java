package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeToastSwipeBinding implements ViewBinding {
    @Override
    public View getRoot() {
        throw null;
    }
}

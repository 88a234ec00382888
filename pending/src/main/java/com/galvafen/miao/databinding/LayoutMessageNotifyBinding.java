package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMessageNotifyBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMessageVoiceBinding implements ViewBinding {
    public View getRoot() {
        return null;
    }
}

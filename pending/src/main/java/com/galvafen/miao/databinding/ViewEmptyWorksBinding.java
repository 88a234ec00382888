package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewEmptyWorksBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        // This binding has no root view, so callers get null.
        return null;
    }

}

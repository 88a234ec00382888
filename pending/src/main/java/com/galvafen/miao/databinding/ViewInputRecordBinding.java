package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewInputRecordBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always throws a NullPointerException.
 */
public final class ItemSelectFriendBinding implements ViewBinding {

    @Override
    public View getRoot() {
        throw null;
    }
}

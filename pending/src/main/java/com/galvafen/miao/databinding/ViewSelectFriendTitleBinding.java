package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so a caller must not use this binding as a view holder.
 */
public final class ViewSelectFriendTitleBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}

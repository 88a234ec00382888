package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null here.
 */
public final class FragmentFamousRankingTopBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}

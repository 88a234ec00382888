package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null; there are no fields for views.
 */
public final class FragmentCommentListWithVideoBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}

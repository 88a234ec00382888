package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the single TextView itself.
 */
public final class ViewSigninUsersTitleBinding implements ViewBinding {
    public final TextView rootView;

    public ViewSigninUsersTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}

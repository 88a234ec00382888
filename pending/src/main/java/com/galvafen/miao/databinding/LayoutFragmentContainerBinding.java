package com.galvafen.miao.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The FragmentContainerView is itself the root. No child views are bound.
 */
public final class LayoutFragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView rootView;

    public LayoutFragmentContainerBinding(FragmentContainerView paramFragmentContainerView) {
        this.rootView = paramFragmentContainerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

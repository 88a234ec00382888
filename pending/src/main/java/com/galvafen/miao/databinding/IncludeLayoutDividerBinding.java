package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Wrapper with no variables; the count of observable slots is passed in by the caller.
 */
public abstract class IncludeLayoutDividerBinding extends ViewDataBinding {

    public IncludeLayoutDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type with no view fields; the caller passes in the observable field count.
 */
public abstract class FragmentFindBinding extends ViewDataBinding {


    public FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

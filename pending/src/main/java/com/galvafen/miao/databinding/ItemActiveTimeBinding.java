package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.user.mine.TimeUnitItem;

public abstract class ItemActiveTimeBinding extends ViewDataBinding {
    public TimeUnitItem item;

    /**
     * 0 observable slots: item changes arrive only through setItem.
     */
    public ItemActiveTimeBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
    public abstract void setItem(TimeUnitItem item);
}

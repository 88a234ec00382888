package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.WorkContentView;

/**
 * Holds a single work content view; the 0 passed to super means no observable fields are tracked.
 */
public abstract class ItemChatWorkBinding extends ViewDataBinding {
    @NonNull
    public final WorkContentView contentView;
    public ItemChatWorkBinding(Object _bindingComponent, View _root
        ,WorkContentView contentView
    ) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }
}

package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base type for the conversation list screen, which wraps a single RecyclerView.
 */
public abstract class FragmentConversationsBinding extends ViewDataBinding {
    public static final int bindingCount = 0;
    public final RecyclerView recyclerView;

    public FragmentConversationsBinding(Object _bindingComponent, View _root, RecyclerView view) {
        super(_bindingComponent, _root, bindingCount);
        this.recyclerView = view;
    }

}

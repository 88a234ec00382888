/*
 * Abstract data-binding base for the conversations screen. It holds a single RecyclerView. inflate
 * and bind go through DataBindingUtil, which uses the fragment_conversations layout id to build
 * the concrete binding and returns it as this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentConversationsBinding extends ViewDataBinding {
    public static final int bindingCount = 0;
    public final RecyclerView recyclerView;

    public FragmentConversationsBinding(Object _bindingComponent, View _root, RecyclerView view) {
        // A local field count of 0 means no observable is watched by this binding.
        super(_bindingComponent, _root, bindingCount);
        this.recyclerView = view;
    }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null, because the inflated view is added to it.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_conversations, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_conversations, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentConversationsBinding bind(@NonNull View view) {
    // The cast fails if the binding built for the given view is not a
    // FragmentConversationsBinding.
    return (FragmentConversationsBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_conversations);
  }
}

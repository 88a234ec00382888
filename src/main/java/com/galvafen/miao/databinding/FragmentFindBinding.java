/*
 * Abstract data-binding base for the find screen. It holds one RecyclerView. inflate and bind go
 * through DataBindingUtil with the fragment_find layout id, which builds the concrete binding and
 * returns it as this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Base type holding the list view; the caller passes in the observable field count.
 */
public abstract class FragmentFindBinding extends ViewDataBinding {


    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView) {
        // The count is forwarded as given. It sets how many observable slots the superclass
        // reserves for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is passed, so no custom adapter component takes part.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_find, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_find, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFindBinding bind(@NonNull View view) {
    // The cast fails if the view was inflated from a different layout.
    return (FragmentFindBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_find);
  }
}

/*
 * Declares the binding for fragment_message, which exposes the layout's RecyclerView. Both inflate
 * overloads and bind go through DataBindingUtil with the default component, and bind casts the
 * result to this type. The layout observes no fields: LOCAL_FIELD_COUNT is zero, and zero is also
 * the count passed to the base constructor.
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

public abstract class FragmentMessageBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  public final RecyclerView recyclerView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentMessageBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    // Zero observable slots, so no field listener can ever be registered for this layout.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_message, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    return (FragmentMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_message);
  }
}

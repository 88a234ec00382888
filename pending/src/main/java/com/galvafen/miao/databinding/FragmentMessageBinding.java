package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  public final RecyclerView recyclerView;

  static {
    // A count of 0 matches the 0 passed to the super constructor, so nothing is observed.
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentMessageBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}

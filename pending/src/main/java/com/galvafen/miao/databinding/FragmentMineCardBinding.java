package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the mine card with content layout, recycler view and top spacer.
 */
public abstract class FragmentMineCardBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topSpace;

  public FragmentMineCardBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
      View topSpace, LinearLayout contentLayout) {
    // Zero observed fields; the view model variables are accepted but not bound.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.topSpace = topSpace;
    this.contentLayout = contentLayout;
  }
}

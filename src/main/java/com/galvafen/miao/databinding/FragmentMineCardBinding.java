package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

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

  @NonNull
  public static FragmentMineCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_mine_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_mine_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMineCardBinding bind(@NonNull View view) {
    return (FragmentMineCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_mine_card);
  }
}

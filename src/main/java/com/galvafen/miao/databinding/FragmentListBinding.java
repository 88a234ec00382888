/*
 * Declares the shared list layout's binding: a RecyclerView inside a custom swipe-refresh layout
 * plus an included empty-page binding, with no bindable variables. Static methods inflate or bind
 * fragment_list with the default component, and the friend screen embeds it as an include.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.components.MySwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentListBinding extends ViewDataBinding {

  /**
   * A nested binding, not a view. The empty page's own views are reached through it.
   */
  @NonNull
  public final IncludeEmptyPageBinding emptyPage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  public FragmentListBinding(Object _bindingComponent, View _root, IncludeEmptyPageBinding emptyPage,
      RecyclerView list, MySwipeRefreshLayout refreshLayout) {
    // One observable slot is reserved, which the implementation uses for the included empty page.
    super(_bindingComponent, _root, 1);
    this.emptyPage = emptyPage;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentListBinding bind(@NonNull View view) {
    return (FragmentListBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_list);
  }
}

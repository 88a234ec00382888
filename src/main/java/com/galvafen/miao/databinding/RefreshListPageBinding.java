/*
 * Abstract data-binding base for refresh_list_page exposing its RecyclerView and
 * SwipeRefreshLayout. Its static helpers inflate or bind the layout through DataBindingUtil's
 * default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class RefreshListPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the swipeRefreshLayout constructor argument; the subclass passes the root view
   * here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListPageBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // No local field slots are reserved, so no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.refreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static RefreshListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.refresh_list_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefreshListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its XML layout params are not applied.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.refresh_list_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RefreshListPageBinding bind(@NonNull View view) {
    return (RefreshListPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.refresh_list_page);
  }
}

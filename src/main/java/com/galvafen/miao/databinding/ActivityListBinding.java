package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.components.MySwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for a list screen with an included empty page; the single observable slot passed
 * to super is held by that included binding.
 */
public abstract class ActivityListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final IncludeEmptyPageBinding emptyPageBinding;

    @NonNull
    public final com.galvafen.miao.components.MySwipeRefreshLayout swipeRefresh;

    /**
     * Shared constant with value 0.
     */
    public static final int defaultState = 0;

    public ActivityListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                               @NonNull IncludeEmptyPageBinding emptyPageBinding,
                               @NonNull RecyclerView recyclerView,
                               @NonNull MySwipeRefreshLayout swipeRefresh) {
        // The 1 is the observable-slot count; slot 0 is registered against emptyPageBinding.
        super(_bindingComponent, _root, 1);
        this.emptyPageBinding = emptyPageBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityListBinding bind(@NonNull View view) {
    return (ActivityListBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_list);
  }
}

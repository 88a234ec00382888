/*
 * Declares the mine-card layout's binding: a LinearLayout content column, a top spacer and a
 * RecyclerView, with static factories that inflate or bind fragment_mine_card through
 * DataBindingUtil. The subclass supplies the observable slot count and the mapped views.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMineCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View topSpace;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * contentLayout is expected to be the layout's root, because the subclass passes slot 0 of the
   * mapped array for it.
   */
  protected FragmentMineCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, View topSpace, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.topSpace = topSpace;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMineCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_mine_card, root, attachToRoot);
  }

  @NonNull
  public static FragmentMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the root to a container.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_mine_card, null, false);
  }

  @NonNull
  public static FragmentMineCardBinding bind(@NonNull View view) {
    return (FragmentMineCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_mine_card);
  }
}

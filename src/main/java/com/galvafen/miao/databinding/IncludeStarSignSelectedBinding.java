/*
 * Declares the abstract binding for include_star_sign_selected. It exposes the layout's views as
 * public final fields and holds the StarSignViewModel the views are bound to. The static factories
 * inflate or bind through DataBindingUtil, the concrete subclass fills the fields from its mapped
 * view array, and setViewModel registers the model so that its property changes drive rebinding.
 * Callers read the views through these fields and set the model through setViewModel, not by
 * writing mViewModel.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.home.star.StarSignViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeStarSignSelectedBinding extends ViewDataBinding {
  /**
   * Unlike the other view fields, this one carries no NonNull annotation.
   */
  public final View adBackground;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView starSignText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton seeAdButton;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final UserHeaderView userHeader;

  /**
   * Written by the subclass's setViewModel. The subclass also reads it at bind time, so assigning
   * it directly skips both the registration and the rebind.
   */
  public StarSignViewModel mViewModel;

  public IncludeStarSignSelectedBinding(Object _bindingComponent, View _root, View adBackground,
      Group group, AppCompatTextView starSignText, RecyclerView recyclerView,
      MaterialButton seeAdButton, AppCompatTextView tipsText, UserHeaderView userHeader) {
    // Reserves one local field slot, which the subclass uses to observe the view model as field 0.
    super(_bindingComponent, _root, 1);
    this.adBackground = adBackground;
    this.group = group;
    this.starSignText = starSignText;
    this.recyclerView = recyclerView;
    this.seeAdButton = seeAdButton;
    this.tipsText = tipsText;
    this.userHeader = userHeader;
  }

  /**
   * The subclass implementation registers the model for change callbacks, marks it dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable StarSignViewModel viewModel);

  @NonNull
  public static IncludeStarSignSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout must map to the subclass of this binding, or the implicit cast in the generic
    // return fails.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_star_sign_selected, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeStarSignSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_star_sign_selected, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeStarSignSelectedBinding bind(@NonNull View view) {
    // Expects a view inflated from include_star_sign_selected.
    return (IncludeStarSignSelectedBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_star_sign_selected);
  }

  @Nullable
  public StarSignViewModel getViewModel() {
    return mViewModel;
  }
}

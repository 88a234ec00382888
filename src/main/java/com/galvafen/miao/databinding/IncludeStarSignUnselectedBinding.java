/*
 * Declares the abstract binding for include_star_sign_unselected. It exposes the nickname text,
 * the container and the user header as public final fields and holds the StarSignViewModel they
 * are bound to. The static factories inflate or bind through DataBindingUtil, and the concrete
 * subclass fills the fields and implements setViewModel, which observes the model for property
 * changes.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.home.star.StarSignViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeStarSignUnselectedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nickNameText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final UserHeaderView userHeader;

  /**
   * Set through the subclass's setViewModel, which also registers it for change callbacks and
   * marks it dirty. A direct assignment does neither.
   */
  public StarSignViewModel mViewModel;

  public IncludeStarSignUnselectedBinding(Object _bindingComponent, View _root,
      AppCompatTextView nickNameText, ConstraintLayout container, UserHeaderView userHeader) {
    // Reserves one local field slot for observing the view model.
    super(_bindingComponent, _root, 1);
    this.nickNameText = nickNameText;
    this.container = container;
    this.userHeader = userHeader;
  }

  /**
   * Implemented by the subclass. Passing null unregisters the old model and binds null values into
   * the views.
   */
  public abstract void setViewModel(@Nullable StarSignViewModel viewModel);

  @NonNull
  public static IncludeStarSignUnselectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout must map to the subclass of this binding for the implicit cast to succeed.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_star_sign_unselected, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeStarSignUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_star_sign_unselected, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeStarSignUnselectedBinding bind(@NonNull View view) {
    // Expects a view inflated from include_star_sign_unselected.
    return (IncludeStarSignUnselectedBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_star_sign_unselected);
  }

  @Nullable
  public StarSignViewModel getViewModel() {
    return mViewModel;
  }
}

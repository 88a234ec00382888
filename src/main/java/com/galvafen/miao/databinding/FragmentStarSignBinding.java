/*
 * Declares the view fields and entry points shared by every star-sign screen binding: a background
 * image, two included sub-bindings for the selected and unselected states, a submit button, and a
 * StarSignViewModel slot. The inflate and bind factories pass the fragment_star_sign layout to
 * DataBindingUtil, which returns the concrete binding for that layout. Callers can hold this
 * abstract type and push a view model through setViewModel.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.WorkImageView;
import com.galvafen.miao.home.star.StarSignViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentStarSignBinding extends ViewDataBinding {
  public final WorkImageView bgScreenView;

  public final IncludeStarSignSelectedBinding selectedLayout;

  public final AppCompatButton submitButton;

  public final IncludeStarSignUnselectedBinding unselectedLayout;

  /**
   * Assigned by FragmentStarSignBindingImpl.setViewModel and returned by getViewModel; it stays
   * null until a view model is set.
   */
  public StarSignViewModel mViewModel;

  public FragmentStarSignBinding(Object _bindingComponent, View _root,
      WorkImageView bgScreenView, IncludeStarSignSelectedBinding selectedLayout,
      AppCompatButton submitButton, IncludeStarSignUnselectedBinding unselectedLayout) {
    // The 4 reserves four observable slots, which FragmentStarSignBindingImpl.onFieldChange
    // numbers 0 to 3: selected layout, showStarBtn, unselected layout and view model.
    super(_bindingComponent, _root, 4);
    this.bgScreenView = bgScreenView;
    this.selectedLayout = selectedLayout;
    this.submitButton = submitButton;
    this.unselectedLayout = unselectedLayout;
  }

  public abstract void setViewModel(StarSignViewModel viewModel);

  @NonNull
  public static FragmentStarSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_star_sign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStarSignBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_star_sign, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from the fragment_star_sign layout.
   */
  public static FragmentStarSignBinding bind(@NonNull View view) {
    return (FragmentStarSignBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_star_sign);
  }

  @Nullable
  public StarSignViewModel getViewModel() {
    return mViewModel;
  }
}

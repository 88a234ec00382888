/*
 * Declares the search screen's binding: a cancel label, a search input, an empty-result label, an
 * included list layout bound as ActivityListBinding, and a bindable SearchViewModel applied
 * through setViewModel. The static methods inflate or bind fragment_search with the default
 * binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.home.friend.search.SearchViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSearchBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * A nested binding for the included list layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ActivityListBinding listLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Read during rebinding. Supply it through setViewModel, which the concrete class implements.
   */
  @Bindable
  public SearchViewModel viewModel;

  public FragmentSearchBinding(Object _bindingComponent, View _root,
      AppCompatTextView cancelText, ActivityListBinding listLayout, AppCompatEditText searchInput,
      AppCompatTextView emptyText) {
    // Three observable slots are reserved for the implementation to watch objects in.
    super(_bindingComponent, _root, 3);
    this.cancelText = cancelText;
    this.listLayout = listLayout;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // The cast assumes the view's binding class is this one.
    return (FragmentSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_search);
  }
}

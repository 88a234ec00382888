/*
 * Declares the official-account screen's binding: a header, avatar, work image, container, input
 * box, submit button, divider and a list. It also declares four bindable values (enabled, hint,
 * view model and title) that subclasses apply through the abstract setters. The static methods
 * inflate or bind fragment_official with the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.account.official.OfficialViewModel;
import com.galvafen.miao.components.WorkImageView;
import com.galvafen.views.MyRecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentOfficialBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final WorkImageView workImage;

  @NonNull
  public final FrameLayout container;

  /**
   * Boxed, so it stays null until a value is supplied through setEnabled.
   */
  @Bindable
  public Boolean enabled;

  @NonNull
  public final AppCompatButton submitButton;

  @Bindable
  public String hint;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final View divider;

  @NonNull
  public final MyRecyclerView recyclerView;

  /**
   * The abstract setters below are the entry points the implementation overrides for the four
   * bindable fields.
   */
  @Bindable
  public OfficialViewModel viewModel;

  @Bindable
  public String title;

  public FragmentOfficialBinding(Object _bindingComponent, View _root,
      AppCompatTextView headerText, AppCompatImageView avatar, WorkImageView workImage,
      FrameLayout container, AppCompatButton submitButton, AppCompatEditText inputEdit, View divider,
      MyRecyclerView recyclerView) {
    // Two observable slots are reserved for the implementation to register watched objects in.
    super(_bindingComponent, _root, 2);
    this.headerText = headerText;
    this.avatar = avatar;
    this.workImage = workImage;
    this.container = container;
    this.submitButton = submitButton;
    this.inputEdit = inputEdit;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  /**
   * Each setter takes a nullable value, and the concrete class decides how a null is shown.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setHint(@Nullable String hint);

  public abstract void setViewModel(@Nullable OfficialViewModel viewModel);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static FragmentOfficialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_official, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_official, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOfficialBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from fragment_official.
    return (FragmentOfficialBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_official);
  }
}

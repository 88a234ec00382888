/*
 * Declares the view handle and view-model slot for the include_counter layout, plus static
 * factories that reach the binding through DataBindingUtil with the default component.
 * IncludeCounterBindingImpl does the rebinding. There is no setter for mViewModel, so the view
 * model is passed in through setVariable.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.home.task.TaskViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeCounterBinding extends ViewDataBinding {

    @Bindable
    public TaskViewModel mViewModel;
    @NonNull
    public final AppCompatTextView statusView;

    /**
     * Passing 5 as the local field count gives the registration slots 0 to 4. The implementation
     * uses them for the wallet name, status, status text, view model and reward text.
     */
    public IncludeCounterBinding(Object _bindingComponent, View _root, AppCompatTextView statusView) {
        super(_bindingComponent, _root, 5);
        this.statusView = statusView;
    }

  @NonNull
  public static IncludeCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_counter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_counter, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeCounterBinding bind(@NonNull View view) {
    return (IncludeCounterBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_counter);
  }
}
